/*
 * Shows the HttpInfo message as an error toast and always returns false; invoke simply forwards to
 * filter.
 */
package com.renvitec.doctor.views.assistant.viewmodel

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object AssistantViewModelGetFilterListClosure2 : (HttpInfo) -> Boolean {
    override fun invoke(p1: HttpInfo): Boolean = filter(p1)

    fun filter(it: HttpInfo): Boolean {
        ToastHelper.showError(it.message)
        return false
    }
}
