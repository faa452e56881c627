/*
 * HTTP error callback that shows the result's message as a toast and returns false.
 */
package com.renvitec.doctor.views.wemay.team

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object TeamChatSettingActivityInitDataClosure : (HttpInfo,) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        ToastHelper.showDefault(it.message)
        return false
    }
}
