package com.renvitec.doctor.views.social

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/**
 * Shows the request's message as a toast and reports the error as not handled.
 */
internal object ErrorLoggingLambda : (HttpInfo) -> Boolean {
    /**
     * Returning false lets the caller treat the error as not handled after the toast.
     */
    override fun invoke(it: HttpInfo): Boolean {
        ToastHelper.showDefault(it.message)
        return false
    }
}
