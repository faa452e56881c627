package com.renvitec.doctor.views.answer

import com.renvitec.doctor.models.entity.doc_qa.SubmitRetData

/**
 * The cast in accept throws ClassCastException when the result is null or of any other type.
 */
class SubmitRetDataHandler : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        accept(p1)
    }

    fun accept(entity: Any?) {
        // Only checks that the result is a non-null SubmitRetData
        entity as SubmitRetData
    }
}
