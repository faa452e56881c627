/*
 * Callable handler that casts a response payload to a list of patient-info entries.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.doctor.models.entity.PrivateChatPatientInfo
import java.util.ArrayList

class PatientInfoCallback : (Any?) -> Unit {
    fun handlePatientInfo(data:Any?){
        // Because of generic erasure, only the ArrayList class is checked here, not the element
        // type; null throws.
        val model = data as ArrayList<PrivateChatPatientInfo>
    }

    override fun invoke(data: Any?) {
        handlePatientInfo(data)
    }
}
