/*
 * First step of changing a conversation's notification setting: the resolved conversation and the
 * requested notificationType go to setNotificationStatus. SetNotificationResultCallback then
 * reports the outcome as a boolean. If resolving fails, the error is only logged and the caller's
 * callback is not called.
 */
package com.renvitec.doctor.third.wmim

import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation
import com.renvitec.doctor.widget.WidgetCallbacks.ObjectCallback
import com.renvitec.tools.log.XLog

class SetNotificationCallback(
    private val targetId: String?,
    private val conversationType: Int,
    private val notificationType: Int,
    private val callback: ObjectCallback?
) : ValueCallback2<WMConversation> {
    override fun onSuccess(entity: WMConversation?) {
        BaseManager.getConversationService().setNotificationStatus(entity, notificationType, SetNotificationResultCallback(callback, targetId, conversationType))
    }

    override fun onError(code: Int, desc: String?) {
        XLog.d("WmImSDK","创建 conversation 对象错误：targetId: $targetId , conversationType: $conversationType , code: $code , desc: $desc")
    }
}
