package com.ixsavan.wemay.lib.wmim_sdk.s.s0;

import com.ixsavan.wemay.lib.wmim_sdk.conversion.ConversationInfo2;

import io.rong.imlib.model.ChatRoomInfo;

/**
 * Adapts a RongIM ChatRoomInfo to ConversationInfo2; a null ChatRoomInfo is tolerated in
 * getImType.
 */
public class ChatRoomWrapper implements ConversationInfo2<ChatRoomInfo> {

    private ChatRoomInfo chatRoomInfo;

    public ChatRoomWrapper(ChatRoomInfo chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
    }

    @Override
    public String getGroupId() {
        return null;
    }

    @Override
    public int getImType() {
        // Returns the room's total member count, not a type code; a null info yields 0.
        return chatRoomInfo == null ? 0 : chatRoomInfo.getTotalMemberCount();
    }

    @Override
    public ChatRoomInfo getValue() {
        return chatRoomInfo;
    }
}
