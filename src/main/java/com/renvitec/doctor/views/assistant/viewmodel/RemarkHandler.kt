package com.renvitec.doctor.views.assistant.viewmodel

import com.renvitec.doctor.views.assistant.model.LabelInfo

class RemarkHandler : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleRemarks(p1)
    }

    // Only checks that the payload is a non-null list of LabelInfo
    @Suppress("UNCHECKED_CAST")
    fun handleRemarks(list: Any?) {
        // Only the List is checked; element types are erased, so a list of other objects passes
        // and fails later on use.
        list as List<LabelInfo>
    }
}
