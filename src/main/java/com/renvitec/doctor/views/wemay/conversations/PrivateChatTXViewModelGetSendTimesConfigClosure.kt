/*
 * Error hook that shows the HttpInfo message in a default toast and then answers false.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/**
 *
 *以toast显示错误信息，返回false
 *
 */
internal object PrivateChatTXViewModelGetSendTimesConfigClosure : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        ToastHelper.showDefault(it.message)
        // Gives false for every HttpInfo, whatever its message.
        return false
    }
}
