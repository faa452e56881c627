/*
 * Gson TypeToken whose anonymous subclass keeps ArrayList<PatientClassify>, element type included,
 * at runtime for deserialization.
 */
package com.renvitec.doctor.views.social

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.PatientClassify

class GetLabelTypeToken : TypeToken<ArrayList<PatientClassify>>(){}
