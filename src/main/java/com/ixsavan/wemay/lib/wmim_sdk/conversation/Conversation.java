/*
 * Abstract conversation record whose target id, element type, content, summary and status are
 * fixed at construction and then only read through getters. Subclasses supply everything derived
 * from messages: ids, element types, title, avatar, timestamps, last message, sequence, unread and
 * total counts, and pin state. The status is annotated with the FlagConstants marker and the type
 * with the ElemTypes marker.
 */
package com.ixsavan.wemay.lib.wmim_sdk.conversation;

import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.type.ElemTypes;

import java.util.List;

public abstract class Conversation {
    @FlagConstants.FlagMarker
    private int status;
    @ElemTypes.ElemTypeMarker
    private int type;
    private String summary;
    private String targetId;
    private String content;
    protected WMMessage message;

    /**
     * Leaves every field at its Java default: status and type 0, and the strings and message null.
     */
    public Conversation() {

    }

    /**
     * Values are stored as given with no validation; the class has no setters, so these five
     * fields cannot change after construction.
     */
    public Conversation(String targetId, @ElemTypes.ElemTypeMarker int type,
                        String content,String summary,@FlagConstants.FlagMarker int status) {
        this.targetId = targetId;
        this.type = type;
        this.content = content;
        this.summary = summary;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getSummary() {
        return summary;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }

    /**
     * 获取会话信息中的消息id列表
     */
    public abstract List<Long> getMessageIds();

    /**
     * 获取会话信息中的消息元素类型列表
     */
    public abstract List<Integer> getElemTypes();

    /**
     * 会话中消息的标题
     */
    public abstract String getTitle();

    /**
     * 会话中消息的子标题
     */
    public abstract String getSubtitle();

    /**
     * 会话中消息的头像
     */
    public abstract String getAvatarUrl();

    /**
     * 更新会话信息的时间
     */
    public abstract long getTimestamp();

    /**
     * 获取最新的消息
     */
    public abstract WMMessage getLastMessage();

    /**
     * 获取最新消息的seq
     */
    public abstract long getLastSeq();

    /**
     * 获取会话的未读条数
     */
    public abstract int getUnreadCount();

    public abstract String getName();
    /**
     * 会话中的消息总条数
     */
    public abstract int getMessageCount();

    /**
     * 会话是否置顶
     */
    public abstract boolean isTop();
}
