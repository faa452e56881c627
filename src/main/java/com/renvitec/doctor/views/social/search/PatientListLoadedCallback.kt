/*
 * Receives untyped response data and casts it to a patient list; element types are not checked at
 * runtime.
 */
package com.renvitec.doctor.views.social.search

import com.renvitec.doctor.models.entity.ChoosePatientInfo

class PatientListLoadedCallback : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
        val properties: ArrayList<ChoosePatientInfo> = data as ArrayList<ChoosePatientInfo>
    }
}
