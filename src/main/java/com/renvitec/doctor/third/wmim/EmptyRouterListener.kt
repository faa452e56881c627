/*
 * Message callback whose overrides for send success, conversation update, message received and
 * message revoked all do nothing. It can be registered where a CommonMessageCallbackImpl is
 * required but no reaction is wanted.
 */
package com.renvitec.doctor.third.wmim

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.CommonMessageCallbackImpl
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage

class EmptyRouterListener : CommonMessageCallbackImpl() {
    override fun onSuccess3(sendStruct: SendStruct?, rawMessage: RawMessage?, message: WMMessage?) {

    }

    override fun onConversationUpdated(conversationInfo: WMIMConversationInfo?, conversation: WMConversation?) {

    }

    override fun onMessageReceived(message: WMMessage?) {}
    override fun onMessageRevoked(message: Any?) {}
}
