/*
 * Subclass that keeps the full ArrayList<PatientTagInfo> type for Gson despite erasure.
 */
package com.renvitec.doctor.views.social.choice

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.PatientTagInfo

class PatientLabelListTypeToken : TypeToken<ArrayList<PatientTagInfo>>()
