/*
 * Response callback for the "more" label list, casting the message to ArrayList<PatientClassify>.
 * Null or a non-ArrayList value throws, while wrong element types pass unchecked until used.
 */
package com.renvitec.doctor.views.social

import com.renvitec.doctor.models.entity.PatientClassify

class GetMoreLabelTagListChecker : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        checkMoreTagList(msg)
    }

    fun checkMoreTagList(msg: Any?) {
        val list = msg as ArrayList<PatientClassify>
    }
}
