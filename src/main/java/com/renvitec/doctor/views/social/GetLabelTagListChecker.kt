/*
 * Response callback that casts the message to ArrayList<PatientClassify>. The cast fails on null
 * or on a non-list, and because of erasure it never checks the element type.
 */
package com.renvitec.doctor.views.social

import com.renvitec.doctor.models.entity.PatientClassify

class GetLabelTagListChecker : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        checkTagList(msg)
    }

    fun checkTagList(msg: Any?) {
        val list = msg as ArrayList<PatientClassify>
    }
}
