/*
 * Callback for the SDK's create-conversation call. Both outcomes only write a debug log that names
 * targetId and conversationType, and nothing is reported back to the caller.
 */
package com.renvitec.doctor.third.wmim

import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation
import com.renvitec.tools.log.XLog

/**
 * Last step of creating a conversation: only logs whether the service created it.
 */
class CreateConversationResultCallback(private val targetId: String, private val conversationType: Int) : ValueCallback2<WMConversation> {
    override fun onSuccess(entity: WMConversation?) {
        XLog.d("WmImSDK", "创建 conversation 成功：targetId: $targetId , conversationType: $conversationType")
    }

    /**
     * The error code and description are logged as received, and no retry follows.
     */
    override fun onError(code: Int, desc: String?) {
        XLog.d("WmImSDK", "创建 conversation 失败：targetId: $targetId , conversationType: $conversationType , code: $code , desc: $desc")
    }
}
