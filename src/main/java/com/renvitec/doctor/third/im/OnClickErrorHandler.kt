/*
 * Error hook that toasts the HttpInfo message, then returns false for every error.
 */
package com.renvitec.doctor.third.im

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object OnClickErrorHandler : Function1<HttpInfo, Boolean> {
    override fun invoke(info: HttpInfo): Boolean = handleError(info)

    fun handleError(info: HttpInfo): Boolean {
        ToastHelper.showDefault(info.message)
        return false
    }
}
