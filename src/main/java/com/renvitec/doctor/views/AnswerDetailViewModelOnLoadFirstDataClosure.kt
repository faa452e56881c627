/*
 * Error hook that toasts the HttpInfo message and always returns false.
 */
package com.renvitec.doctor.views

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

object AnswerDetailViewModelOnLoadFirstDataClosure : (HttpInfo) -> Boolean {

    override fun invoke(info: HttpInfo): Boolean {
        ToastHelper.showError(info.message)
        return false
    }
}
