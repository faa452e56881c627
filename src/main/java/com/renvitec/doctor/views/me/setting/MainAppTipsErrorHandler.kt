/*
 * Error handler for failed HTTP calls: invoking it shows the HttpInfo message as a default toast
 * and always returns false.
 */
package com.renvitec.doctor.views.me.setting

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object MainAppTipsErrorHandler : ((HttpInfo) -> Boolean) {
    override fun invoke(it: HttpInfo): Boolean {
        return logError(it)
    }

    fun logError(it: HttpInfo): Boolean {
        ToastHelper.showDefault(it.message)
        return false
    }
}
