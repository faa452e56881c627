/*
 * Gson TypeToken subclass capturing InstitutionInfo as a reflected runtime Type.
 */
package com.renvitec.doctor.views.assistant.viewmodel

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.views.assistant.model.InstitutionInfo

class HospitalTypeToken : TypeToken<InstitutionInfo?>()
