/*
 * Loads one page of the doctor's answered-question records and pushes the result to the view. The
 * view passed to the constructor must implement AnwerListViewInterface, because both callbacks
 * cast it to that type.
 */
package com.renvitec.doctor.presenters.answer

import android.util.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.models.entity.AnswerQuetionListInfo
import com.renvitec.doctor.views.answer.AnwerListViewInterface
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.job.JobTracker
import com.lorritor.support.rxintegration.mvp.RxViewInterface

/**
 * Description: 问题回答
 *
 */
class AnswerQuestionPresenter(view: RxViewInterface?) : BasePresenter(view), AnswerContract {

    override fun getAnswerQuestions(pageNum: Int, pageSize: Int) {

        // The map holds two entries, and ArrayMap grows past its initial capacity of 1.
        val params = ArrayMap<String, Any>(1)
        // Page number and size are sent as strings, so pageNum 2 becomes "2".
        params.put("pageNum", pageNum.toString())
        params.put("pageSize", pageSize.toString())
        val url = "/doctor_answer/answer_question_records".toPlatform0Url()
        // Each call creates a fresh global tracker for this request.
        val jobStore: JobTracker = JobManagerHolder.createGlobalTracker()
        // On error the view first gets null, then the error message, and the lambda returns false.
        // On success the parsed AnswerQuetionListInfo is shown.
        httpGet<AnswerQuetionListInfo>(
            url,
            jobStore,
            params,
            isHttpError = {
                (view as AnwerListViewInterface).showAnswerQuestions(null)
                (view as AnwerListViewInterface).showErrorMessage(it.message)
                false
            },
            onDataBack = {
                (view as AnwerListViewInterface).showAnswerQuestions(it)

            }
        )
    }
}
