/*
 * Response callback that casts the message to ArrayList<ChoosePatientInfo>. It fails on null or on
 * a non-list, but the element type is not checked.
 */
package com.renvitec.doctor.views.social

import com.renvitec.doctor.models.entity.ChoosePatientInfo

class PatientListGroupFragmentGetPatientInfoInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        checkPatientList(msg)
    }

    fun checkPatientList(msg: Any?) {
        val list = msg as ArrayList<ChoosePatientInfo>
    }
}
