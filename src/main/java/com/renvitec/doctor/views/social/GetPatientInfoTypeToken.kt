/*
 * Gson TypeToken subclass whose type gives ArrayList<ChoosePatientInfo> as the target for
 * deserializing a patient list.
 */
package com.renvitec.doctor.views.social

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChoosePatientInfo

class GetPatientInfoTypeToken : TypeToken<ArrayList<ChoosePatientInfo>>(){}
