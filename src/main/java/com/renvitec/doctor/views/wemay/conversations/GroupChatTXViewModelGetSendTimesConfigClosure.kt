/*
 * Error hook that shows the message carried by an HttpInfo in a default toast and always returns
 * false to whatever invokes it.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/*** 提示请求返回的信息，并返回 false
 *
 * 该方法是一个SAM:
 *invoke: (result: HttpInfo)->false
 * */
internal object GroupChatTXViewModelGetSendTimesConfigClosure: Function1<HttpInfo, Boolean> {
    override fun invoke(result: HttpInfo): Boolean {
        ToastHelper.showDefault(result.message)
        return false
    }
}
