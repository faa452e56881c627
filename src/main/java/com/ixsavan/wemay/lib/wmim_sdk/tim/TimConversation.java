/*
 * Builds SDK conversations either from a Tencent IM conversation or from bare ids, and answers
 * list-state queries from the wrapped V2TIMConversation when there is one. Builder collects ids
 * and options; build works out the target id, maps TIM's type to the SDK's and takes the unread
 * count from the TIM conversation. from fills the builder from a TIM conversation. A conversation
 * built with null has no TIM object behind it, so its name falls back to the target id, and its
 * face, draft and last message read as null, its time as 0 and its pin as false.
 */
package com.ixsavan.wemay.lib.wmim_sdk.tim;

import com.ixsavan.wemay.lib.wmim_sdk.l.BaseConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.platform.wrapper.WrappedMessage;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * A Tencent IM conversation; TIM's types (1 C2C, 2 group) become the SDK's 1 and 3.
 */
public class TimConversation extends BaseConversation {

    /**
     * Returned by getId in place of the base class's prefixed form; from sets it to the bare group
     * or user id, and build falls back to the target id.
     */
    private final String id;
    /**
     * Kept as given at build time, not read back from the TIM conversation later.
     */
    private final int recvOpt;
    private final String senderId;
    private final String extra;
    /**
     * May be null; every getter that reads it checks for null first.
     */
    private final V2TIMConversation conversation;

    public static class Builder {
        private String id;
        /**
         * C2C unless setType says otherwise, so a builder given only a user id builds a private
         * conversation.
         */
        private int type = V2TIMConversation.V2TIM_C2C;
        private String userId;
        private String groupId;
        private String receiverId;
        private String senderId;
        private String extra;
        private int recvOpt;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        /** TIM type: 1 C2C, 2 group. */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setReceiverId(String receiverId) {
            this.receiverId = receiverId;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setRecvOpt(int recvOpt) {
            this.recvOpt = recvOpt;
            return this;
        }

        public TimConversation build(V2TIMConversation conversation) {
            // Any type other than V2TIM_GROUP is handled as C2C.
            boolean group = type == V2TIMConversation.V2TIM_GROUP;
            // A group's target is its group id; a C2C target is the user id, or the receiver id
            // when no user id is set.
            String target = group ? groupId : (userId != null ? userId : receiverId);
            // Covers a group built without a group id: with group type, groupId null and
            // receiverId g1, the target becomes g1.
            if (receiverId != null && target == null) target = receiverId;
            // An unset id falls back to the target. TIM group becomes SDK type 3 and everything
            // else type 1, and the unread count is 0 without a TIM conversation.
            return new TimConversation(id != null ? id : target, target, group ? 3 : 1, userId, groupId,
                    conversation == null ? 0 : conversation.getUnreadCount(), recvOpt, senderId, extra, conversation);
        }
    }

    public static TimConversation from(V2TIMConversation conversation) {
        // The id is the bare group id for a group and the bare user id otherwise; no receiver,
        // sender or extra is set on this path.
        return new Builder()
                .setId(conversation.getType() == V2TIMConversation.V2TIM_GROUP ? conversation.getGroupID() : conversation.getUserID())
                .setType(conversation.getType())
                .setUserId(conversation.getUserID())
                .setGroupId(conversation.getGroupID())
                .setRecvOpt(conversation.getRecvOpt())
                .build(conversation);
    }

    private TimConversation(String id, String targetId, int type, String userId, String groupId, int unreadCount,
                            int recvOpt, String senderId, String extra, V2TIMConversation conversation) {
        super(targetId, type, userId, groupId, unreadCount);
        this.id = id;
        this.recvOpt = recvOpt;
        this.senderId = senderId;
        this.extra = extra;
        this.conversation = conversation;
    }

    public V2TIMConversation getConversation() {
        return conversation;
    }

    /** TIM's own conversation id (c2c_x / group_x). */
    public String getTimConversationId() {
        // Rebuilt from the type and target instead of the stored id, so type 1 with target u1
        // gives c2c_u1 even when getId returns u1.
        return (getType() == 1 ? "c2c_" : "group_") + getTargetId();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public String getTargetName() {
        // Without a TIM object the target id stands in for the display name.
        return conversation == null ? getTargetId() : conversation.getShowName();
    }

    @Override
    public String getFaceUrl() {
        return conversation == null ? null : conversation.getFaceUrl();
    }

    @Override
    public WMMessage getLastMessage() {
        // Each call wraps the TIM last message in a new WMMessage, which, unlike TimManager.wrap,
        // is not cached.
        return conversation == null || conversation.getLastMessage() == null ? null
                : new WMMessage(new WrappedMessage(conversation.getLastMessage()));
    }

    @Override
    public long getLastTime() {
        if (conversation == null) return 0;
        long last = conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getTimestamp();
        // The later of the last message and the draft wins: a message at 1000 and a draft at 1200
        // give 1200. With no last message, the draft time alone counts.
        return Math.max(last, conversation.getDraftTimestamp());
    }

    @Override
    public boolean isTop() {
        return conversation != null && conversation.isPinned();
    }

    @Override
    public String getDraft() {
        return conversation == null ? null : conversation.getDraftText();
    }

    @Override
    public int getRecvOpt() {
        return recvOpt;
    }

    @Override
    public long getUpdateTime() {
        // Same value as getLastTime, so list ordering and the shown time agree.
        return getLastTime();
    }

    @Override
    public List<Integer> getMessageTypes() {
        List<Integer> types = new ArrayList<>();
        // Holds at most one entry: the element type of the last message.
        if (conversation != null && conversation.getLastMessage() != null) types.add(conversation.getLastMessage().getElemType());
        return types;
    }

    @Override
    public List<Long> getMessageIds() {
        List<Long> ids = new ArrayList<>();
        // Holds at most one entry: the seq of the last message.
        if (conversation != null && conversation.getLastMessage() != null) ids.add(conversation.getLastMessage().getSeq());
        return ids;
    }

    @Override
    public String getLastContent() {
        if (conversation == null || conversation.getLastMessage() == null) return null;
        // Only a text last message yields content; an image or custom last message gives null.
        return conversation.getLastMessage().getTextElem() == null ? null : conversation.getLastMessage().getTextElem().getText();
    }
}
