/*
 * Error callback usable as (HttpInfo) -> Boolean: shows the info's message as an error toast and
 * always returns false.
 */
package com.renvitec.doctor.views.answer

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object AddArticleActivityGetAliOssTokenClosure : (HttpInfo) -> Boolean {
    override fun invoke(error: HttpInfo): Boolean {
        return handleError(error)
    }

    fun handleError(error: HttpInfo): Boolean {
        ToastHelper.showError(error.message)
        return false
    }
}
