/*
 * Keeps the ids, type and unread count a conversation is built with and answers WMConversation's
 * id, type, target, user, group and unread queries from them. Name, extra, last message, time, pin
 * and draft are left to subclasses, as are update time, message types, message ids and last
 * content. Sender and face default to null and the receive option to 0 until a subclass overrides
 * them.
 */
package com.ixsavan.wemay.lib.wmim_sdk.l;

import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

/**
 * Conversation of one platform: the ids it is built with; the platform supplies the rest.
 */
public abstract class BaseConversation extends WMConversation {

    private final String imTargetId;
    private final int conversationType;
    private final String userId;
    private final String groupId;
    private final int unreadCount;

    public BaseConversation(String imTargetId, int conversationType, String userId, String groupId, int unreadCount) {
        this.imTargetId = imTargetId;
        this.conversationType = conversationType;
        this.userId = userId;
        this.groupId = groupId;
        this.unreadCount = unreadCount;
    }

    public String getImTargetId() {
        return imTargetId;
    }

    @Override
    public String getId() {
        // Type 1 gets the prefix c2c_ and every other type group_, so type 1 with target u42 gives
        // c2c_u42 and type 3 with g7 gives group_g7.
        return (conversationType == 1 ? "c2c_" : "group_") + imTargetId;
    }

    @Override
    public int getType() {
        return conversationType;
    }

    @Override
    public String getTargetId() {
        return imTargetId;
    }

    @Override
    public String getUserID() {
        return userId;
    }

    @Override
    public String getGroupID() {
        return groupId;
    }

    @Override
    public String getSenderId() {
        // Null until a subclass has a sender to report.
        return null;
    }

    @Override
    public String getFaceUrl() {
        return null;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public int getRecvOpt() {
        // 0 is ReceiveOption.RECEIVE, so a subclass that tracks no option reads as receiving.
        return 0;
    }

    public abstract long getUpdateTime();

    public abstract java.util.List<Integer> getMessageTypes();

    public abstract java.util.List<Long> getMessageIds();

    public abstract String getLastContent();
}
