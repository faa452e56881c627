/*
 * Serves as a request error handler: it shows the HttpInfo message as a default toast and always
 * returns false.
 */
package com.renvitec.doctor.third.im

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/**
 * 请求出错时提示错误信息
 */
internal object ChatNewToolsManagerCheckChatPluginActionClosure : (HttpInfo) -> Boolean {

    fun logErrorAndReject(httpInfo: HttpInfo): Boolean {
        ToastHelper.showDefault(httpInfo.message)
        return false
    }

    override fun invoke(p1: HttpInfo): Boolean {
      return logErrorAndReject(p1)
    }
}
