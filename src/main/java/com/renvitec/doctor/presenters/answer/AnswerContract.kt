package com.renvitec.doctor.presenters.answer

/**
 * What the screens ask of AnswerQuestionPresenter.
 */
interface AnswerContract {
    /**
     * A paged call: pageNum and pageSize pick the slice that is asked for.
     */
    fun getAnswerQuestions(pageNum: Int, pageSize: Int)
}
