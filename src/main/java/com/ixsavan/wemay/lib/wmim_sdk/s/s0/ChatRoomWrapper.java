/*
 * Wraps a RongIM ChatRoomInfo as a ConversationInfo2 so chat rooms can pass through the SDK's
 * conversation code. No group id is reported, and getValue returns the wrapped info unchanged.
 */
package com.ixsavan.wemay.lib.wmim_sdk.s.s0;

import com.ixsavan.wemay.lib.wmim_sdk.conversion.ConversationInfo2;
import com.ixsavan.wemay.lib.wmim_sdk.type.IMTypeDefined;

import io.rong.imlib.model.ChatRoomInfo;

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
        // A RongIM chat room's IM type; a null info yields 0.
        return chatRoomInfo == null ? 0 : IMTypeDefined.RONG;
    }

    @Override
    public ChatRoomInfo getValue() {
        return chatRoomInfo;
    }
}
