/*
 * Wraps four doctor-answer endpoints for one question: loading its record, freezing it, saving the
 * typed answer and marking a freeze as expired. Each method puts the questionId, as a string,
 * under the key "questionId", resolves its path with toPlatform0Url and passes this view model as
 * the job store. Each also shows any server error message as a toast and hands the parsed response
 * to the caller's success callback.
 */
package com.renvitec.doctor.views

import android.app.Application
import android.widget.EditText
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.DoctorQuestionDetailResponse
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.httpPut

class AnswerDetailViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * Sends questionId as a GET parameter and delivers the typed detail record; the error lambda
     * only toasts and returns false.
     */
    fun onLoadFirstData(questionId: Long, success: (DoctorQuestionDetailResponse) -> Unit) {
        val map = HashMap<String, String>()
        map["questionId"] = questionId.toString()
        httpGet<DoctorQuestionDetailResponse>("/doctor_answer/answer_question_record".toPlatform0Url(), this, map, isHttpError = {
            // show the server's error message
            ToastHelper.showDefault(it.message)
            false
        }) {
            success(it)
        }
    }

    /**
     * Uses a GET to freeze_question and passes the untyped response through.
     */
    fun next(questionId: Long, success: (Any) -> Unit) {
        val map = HashMap<String, String>()
        map["questionId"] = questionId.toString()
        httpGet<Any>("/doctor_answer/freeze_question".toPlatform0Url(), this, map, isHttpError = {
            // show the server's error message
            ToastHelper.showDefault(it.message)
            false
        }) {
            success(it)
        }
    }

    /**
     * Reads the EditText when called and trims surrounding whitespace, so "  ok " is sent as "ok".
     * The map goes out as a JSON body, not as query parameters.
     */
    fun confirmAnswerResult(questionId: Long, editText: EditText, success: (Map<String, String>) -> Unit) {
        val map = HashMap<String, String>()
        map["questionId"] = questionId.toString()
        map["answerContent"] = editText.text.toString().trim()
        httpPost<Map<String, String>>(
            url = "/doctor_answer/preservation_answer_record".toPlatform0Url(),
            jobStore = this,
            json = map,
            isHttpError = {
                // show the server's error message
                ToastHelper.showDefault(it.message)
                false
            }
        ) {
            success(it!!)
        }
    }

    /**
     * Sends the same single-field body as confirmAnswerResult minus answerContent, but as a PUT to
     * freeze_expired.
     */
    fun freezeExpired(questionId: Long, success: (Any) -> Unit) {
        val map = HashMap<String, String>()
        map["questionId"] = questionId.toString()
        httpPut<Any>(
            url = "/doctor_answer/freeze_expired".toPlatform0Url(),
            jobStore = this,
            json = map,
            isHttpError = {
                // show the server's error message
                ToastHelper.showDefault(it.message)
                false
            }
        ) {
            success(it!!)
        }
    }
}
