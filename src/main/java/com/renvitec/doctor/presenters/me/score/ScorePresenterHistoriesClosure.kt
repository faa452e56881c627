/*
 * Error callback for HTTP requests: it shows the failure message as an error toast, then returns
 * false.
 */
package com.renvitec.doctor.presenters.me.score

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/**
 * 错误处理
 */
internal object ScorePresenterHistoriesClosure : (HttpInfo) -> Boolean {
    override fun invoke(info: HttpInfo): Boolean {
        ToastHelper.showError(info.message)
        return false
    }
}
