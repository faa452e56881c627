/*
 * Wraps a typed success callback, passing each AnswerQuetionDetailInfo it receives straight
 * through.
 */
package com.renvitec.doctor.views

import com.renvitec.doctor.models.entity.AnswerQuetionDetailInfo

class AnswerDetailViewModelOnLoadFirstDataClosure2(private val success: (AnswerQuetionDetailInfo) -> Unit) :
    (AnswerQuetionDetailInfo) -> Unit {
    override fun invoke(info: AnswerQuetionDetailInfo) {
        success.invoke(info)
    }
}
