/*
 * Plain holder for one chat row's data, filled by MessageInfoUtil from an SDK message or by the
 * app's chat controllers; ChatLayout reads the SDK message back from it when paging history.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A message as a UIKit chat row shows it: who sent it, when, its type and the message itself.
 */
public class MessageInfo implements IBaseInfo {

    private String id;
    private String fromUser;
    /**
     * The SDK message's group id; MessageInfoUtil sets group to true exactly when it is non-null.
     */
    private String groupId;
    /**
     * True for the logged-in user's own messages. ChatLayout sets it before sending, and the SDK
     * message's value replaces it on success.
     */
    private boolean self;
    private boolean group;
    private long msgTime;
    /**
     * The message's element type when MessageInfoUtil builds the row; rows made by an app
     * controller carry whatever that controller sets.
     */
    private int msgType;
    /**
     * An SDK message status: sending first, then the sent message's status or send-failed for
     * messages ChatLayout sends.
     */
    private int status;
    private Object extra;
    private V2TIMMessage timMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /** Seconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
