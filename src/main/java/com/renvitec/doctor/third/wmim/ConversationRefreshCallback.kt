/*
 * Takes the total conversation count from the service and applies it to the kit's
 * ConversationManager on a background thread. The same step also applies the conversation list
 * captured at construction, after converting each entry to a TimConversation.
 */
package com.renvitec.doctor.third.wmim

import com.ixsavan.wemay.base.utils.thread.ThreadUtils
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationManager
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.ixsavan.wemay.lib.wmim_sdk.tim.TimConversation
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger
import com.tencent.imsdk.v2.V2TIMConversation

class ConversationRefreshCallback(private val conversations: List<V2TIMConversation>?) : ValueCallback2<Any?> {

    /**
     * On error nothing is applied, so the manager keeps its previous count and list.
     */
    override fun onError(code: Int, desc: String?) {
        Logger.error("WmImSDK", "get totle error")
    }

    override fun onSuccess(entity: Any?) {
        // Throws if the result is null or not a Number. A non-integer Number is truncated by
        // toInt.
        val totalCount = (entity as Number).toInt()
        loadConversations(totalCount)
    }

    fun loadConversations(totalCount: Int) {
        ThreadUtils.execute { applyConversations(totalCount, conversations) }
    }

    private companion object {
        private fun applyConversations(totalCount: Int, list: List<V2TIMConversation>?) {
            ConversationManager.getInstance().totalCount = totalCount
            // A null list is passed on as null, not as an empty list.
            ConversationManager.getInstance().updateConversations(list?.map {
                TimConversation.Builder()
                    .setId(if (it.type == V2TIMConversation.V2TIM_GROUP) it.groupID else it.userID)
                    .setUserId(it.userID)
                    .setGroupId(it.groupID)
                    .setType(it.type)
                    .setRecvOpt(it.recvOpt)
                    .build(it)
            })
        }
    }
}
