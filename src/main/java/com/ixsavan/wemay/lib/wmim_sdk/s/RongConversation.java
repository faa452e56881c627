/*
 * Wraps a RongIM Conversation as the SDK's BaseConversation, passing the target id, mapped
 * conversation type, user or group id and unread count to the base constructor. The nested Builder
 * collects those values and maps RongIM conversation types to SDK codes. build takes the raw
 * Conversation, which stays reachable through getConversation. Most overridden getters return
 * constants instead of reading the wrapped conversation.
 */
package com.ixsavan.wemay.lib.wmim_sdk.s;

import com.ixsavan.wemay.lib.wmim_sdk.l.BaseConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongConversation extends BaseConversation {

    private static final String TAG = "RongConversationWrapper";

    public static class Builder {
        private String targetId;
        private int conversationType;
        private String userId;
        private String groupId;
        private int unreadCount;

        public RongConversation build(Conversation conversation) {
            return new RongConversation(targetId, conversationType, userId, groupId, unreadCount, conversation);
        }

        public Builder setUnreadCount(int count) {
            this.unreadCount = count;
            return this;
        }

        public Builder setConversationType(int type) {
            // Maps by RongIM value: PRIVATE becomes 1, GROUP 3, CHATROOM 4 and SYSTEM 6. Any other
            // value only logs a warning and keeps the previous code, which is 0 if the type was
            // never set.
            if (Conversation.ConversationType.PRIVATE.getValue() == type) {
                this.conversationType = 1;
            } else if (Conversation.ConversationType.GROUP.getValue() == type) {
                this.conversationType = 3;
            } else if (Conversation.ConversationType.CHATROOM.getValue() == type) {
                this.conversationType = 4;
            } else if (Conversation.ConversationType.SYSTEM.getValue() == type) {
                this.conversationType = 6;
            } else {
                Logger.warn(TAG, "没有支持的会话类型");
            }
            return this;
        }

        public Builder setGroupId(String groupId) {
            // This reads conversationType as set so far, so setConversationType must run before
            // this method and before setUserId. Otherwise the check sees the default 0 instead of
            // the real type.
            if (ChatType.PRIVATE == conversationType) {
                //单聊就不需要传group数据
                this.groupId = "";
            } else {
                this.groupId = groupId;
            }
            return this;
        }

        public Builder setTargetId(String targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder setUserId(String userId) {
            // Mirror of setGroupId: only a private chat keeps the user id, and every other type
            // stores an empty string.
            if (ChatType.PRIVATE == conversationType) {
                this.userId = userId;
            } else {
                //群聊就不需要传user数据
                this.userId = "";
            }
            return this;
        }
    }

    private Conversation conversation;

    public RongConversation(String imTargetId, int conversationType, String userId, String groupId, int unReadCount, Conversation conversation) {
        // The base class receives the builder's values, while the raw RongIM object is kept only
        // here for getConversation.
        super(imTargetId, conversationType, userId, groupId, unReadCount);
        this.conversation = conversation;
    }

    @Override
    public String getTargetName() {
        // The display name is the IM target id itself; no name lookup happens here.
        return getImTargetId();
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public String getDraft() {
        return null;
    }

    @Override
    public long getUpdateTime() {
        return 0;
    }

    @Override
    public List<Integer> getMessageTypes() {
        return null;
    }

    @Override
    public List<Long> getMessageIds() {
        return null;
    }

    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public WMMessage getLastMessage() {
        return null;
    }

    @Override
    public long getLastTime() {
        return 0;
    }

    @Override
    public String getLastContent() {
        return null;
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public int getType() {
        return 1;
    }
}
