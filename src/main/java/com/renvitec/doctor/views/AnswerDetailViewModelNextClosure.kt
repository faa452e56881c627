/*
 * Shows an HttpInfo's message as an error toast, then always answers false.
 */
package com.renvitec.doctor.views

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

object AnswerDetailViewModelNextClosure : (HttpInfo) -> Boolean {

    override fun invoke(info: HttpInfo): Boolean {
        ToastHelper.showError(info.message)
        return false
    }
}
