/*
 * Once the conversation object is obtained, passes it to the service's createConversation. That
 * call's result goes to a CreateConversationResultCallback holding the same target ID and type.
 */
package com.renvitec.doctor.third.wmim

import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation
import com.renvitec.tools.log.XLog

class CreateConversationCallback(private val targetId:String, private val conversationType: Int) : ValueCallback2<WMConversation> {
    override fun onSuccess(entity: WMConversation?) {
        BaseManager.getConversationService().createConversation(entity, CreateConversationResultCallback(targetId, conversationType))
    }

    /**
     * Failures are only logged, and the create step is never attempted.
     */
    override fun onError(code: Int, desc: String?) {
        XLog.d("WmImSDK","创建 conversation 对象错误：targetId: $targetId , conversationType: $conversationType , code: $code , desc: $desc")
    }

}
