package com.ixsavan.wemay.lib.wmim_sdk.conversation;

import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * A conversation as the SDK hands it to the kit: the target a message goes to (peer or group),
 * its list state (unread count, last message, pin, draft, receive option) and the handle a chat
 * page keeps open. type: 1 private, 3 group, 4 chat room.
 */
public abstract class WMConversation {

    /** Platform conversation id, unique in a list (e.g. c2c_peer, group_id). */
    public abstract String getId();

    public abstract int getType();

    /**
     * Same value as getId.
     */
    public String getConversationId() {
        return getId();
    }

    /** The peer's IM id for a private chat, the group's id otherwise. */
    public abstract String getTargetId();

    public abstract String getUserID();

    public abstract String getGroupID();

    /**
     * Same value as getGroupID.
     */
    public String getGroupId() {
        return getGroupID();
    }

    /**
     * Same value as getTargetId.
     */
    public String getReceiverId() {
        return getTargetId();
    }

    public abstract String getSenderId();

    public abstract String getExtra();

    public abstract String getTargetName();

    public abstract String getFaceUrl();

    /**
     * Count for the list badge.
     */
    public abstract int getUnreadCount();

    public abstract WMMessage getLastMessage();

    /** Time of the last activity (message or draft), in seconds. */
    public abstract long getLastTime();

    public abstract boolean isTop();

    public abstract String getDraft();

    /**
     * One of ReceiveOption's RECEIVE, NOT_RECEIVE or RECEIVE_NOT_NOTIFY.
     */
    @ReceiveOption.Mode
    public abstract int getRecvOpt();
}
