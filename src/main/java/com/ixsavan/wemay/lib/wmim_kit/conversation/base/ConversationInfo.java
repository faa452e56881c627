/*
 * A plain mutable holder for one conversation row, filled by ConversationConverter from a
 * WMConversation and read by the adapter when it binds the row. Some fields copy the SDK
 * conversation (ids, type, pin flag, unread count, last message and its time, draft), while the
 * tags, status, status style and extra data are set by the app and carried over by the converter
 * each time the list is rebuilt. Ordering in compareTo looks only at lastMessageTime; the pin flag
 * and unread count play no part in it.
 */
package com.ixsavan.wemay.lib.wmim_kit.conversation.base;

import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * One row of the conversation list: the SDK conversation it shows plus what the app adds to it
 * (title, tags, status and its style, extra data). Rows order by last activity, newest first.
 */
public class ConversationInfo implements Comparable<ConversationInfo> {

    /**
     * Taken from the SDK target id, while conversationId is the key the converter and
     * removeConversation match rows by.
     */
    private String id;
    private String conversationId;
    private int conversationType;
    private CharSequence title;
    private String iconUrl;
    /**
     * Pinned rows get a grey background in the list.
     */
    private boolean top;
    private int unRead;
    private WMMessage lastMessage;
    private long lastMessageTime;
    private String draftText;
    private WMConversation wmConversation;
    private String tagTextLeft;
    private String tagTextRight;
    private String conversationStatus;
    /**
     * A style resource applied to the status text; 0 means none.
     */
    private int conversationStatusTextViewStyle;
    /**
     * Any object the app attaches; the converter copies it unchanged onto the next row built for
     * the same conversation.
     */
    private Object conversationExtraInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /** 1 private, 3 group. */
    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns the same value as isTop.
     */
    public boolean getTop() {
        return top;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public WMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(WMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** Seconds. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public WMConversation getWmConversation() {
        return wmConversation;
    }

    public void setWmConversation(WMConversation wmConversation) {
        this.wmConversation = wmConversation;
    }

    public String getTagTextLeft() {
        return tagTextLeft;
    }

    public void setTagTextLeft(String tagTextLeft) {
        this.tagTextLeft = tagTextLeft;
    }

    public String getTagTextRight() {
        return tagTextRight;
    }

    public void setTagTextRight(String tagTextRight) {
        this.tagTextRight = tagTextRight;
    }

    public String getConversationStatus() {
        return conversationStatus;
    }

    public void setConversationStatus(String conversationStatus) {
        this.conversationStatus = conversationStatus;
    }

    public int getConversationStatusTextViewStyle() {
        return conversationStatusTextViewStyle;
    }

    public void setConversationStatusTextViewStyle(int conversationStatusTextViewStyle) {
        this.conversationStatusTextViewStyle = conversationStatusTextViewStyle;
    }

    public Object getConversationExtraInfo() {
        return conversationExtraInfo;
    }

    public void setConversationExtraInfo(Object conversationExtraInfo) {
        this.conversationExtraInfo = conversationExtraInfo;
    }

    @Override
    public int compareTo(ConversationInfo other) {
        // The arguments are reversed so a larger time sorts first: rows with times 200 and 100 put
        // the 200 row first, and equal times compare as 0.
        return Long.compare(other.lastMessageTime, lastMessageTime);
    }

    @Override
    public String toString() {
        // Leaves out the last message, draft, tags and extra data.
        return "ConversationInfo{id=" + id + ", type=" + conversationType + ", title=" + title + ", unRead=" + unRead
                + ", top=" + top + ", status=" + conversationStatus + "}";
    }
}
