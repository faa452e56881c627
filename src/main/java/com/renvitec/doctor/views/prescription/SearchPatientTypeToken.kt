/*
 * Subclasses Gson's TypeToken so SearchPatientInfo is captured as a runtime Type.
 */
package com.renvitec.doctor.views.prescription

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.SearchPatientInfo

class SearchPatientTypeToken : TypeToken<SearchPatientInfo>() {

}
