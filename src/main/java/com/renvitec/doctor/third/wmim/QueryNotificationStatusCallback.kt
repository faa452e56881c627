/*
 * First step of a notification status query: the resolved conversation goes to
 * getNotificationStatus. NotificationStatusCallback then forwards the result to the caller's
 * callback. If resolving fails, the error is only logged and the caller's callback is never
 * called.
 */
package com.renvitec.doctor.third.wmim

import android.util.Log
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation
import com.renvitec.doctor.widget.WidgetCallbacks.ObjectCallback

class QueryNotificationStatusCallback(
    private val targetId: String?,
    private val conversationType: Int,
    private val callback: ObjectCallback?
) : ValueCallback2<WMConversation> {
        override fun onSuccess(entity: WMConversation?) {
            BaseManager.getConversationService().getNotificationStatus(entity, NotificationStatusCallback(targetId, conversationType, callback))
        }

        override fun onError(code: Int, desc: String?) {
            Log.d("WmImSDK","创建 conversation 对象错误：targetId: $targetId , conversationType: $conversationType , code: $code , desc: $desc")
        }

    }
