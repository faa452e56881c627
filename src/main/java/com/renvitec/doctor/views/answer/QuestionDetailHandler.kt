package com.renvitec.doctor.views.answer

import com.renvitec.doctor.models.entity.doc_qa.QuestionDetailData

/**
 * The cast in accept throws ClassCastException when the result is null or not QuestionDetailData.
 */
class QuestionDetailHandler : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        accept(p1)
    }

    fun accept(entity: Any?) {
        // Only checks that the result is a non-null QuestionDetailData
        entity as QuestionDetailData
    }
}
