/*
 * Spec for chat room conversations, registered under ChatType.CHATROOM. It takes the SDK key from
 * the conversation's group ID and passes the info's target ID through unchanged.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;

/**
 * @desc: 聊天室 ID 规则
 */
public class ChatRoomConversationSpec extends AbstractConversationSpec {

    private static final String TAG = "WMIMChatRoomConversationSpec";
    private static final boolean DEBUG = false;

    @Override
    public String resolveKey(WMConversation conversation) {
        // Throws on a null conversation. ConversationSpecResolver never passes null and catches
        // exceptions.
        return conversation.getGroupID();
    }

    @Override
    public String getTargetId(WMIMConversationInfo conversationInfo) {
        return conversationInfo.getTargetId();
    }

    @Override
    protected int getConversationType() {
        return ChatType.CHATROOM;
    }
}
