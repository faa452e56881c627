/*
 * Common read interface over a platform message, parameterized by the wrapped SDK message type T,
 * which getIMMessage returns. It exposes identity and sequence, sender and receiver ids, display
 * names, timestamp, one accessor per element kind, priority, status, read flags and the @-mention
 * list. The only mutators are the two local custom data setters, so all other state comes from the
 * wrapped message.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import java.util.List;

public interface IMessage<T> {
    /**
     * 消息ID
     */
    String getMsgID();

    /**
     * 消息seq
     */
    long getSeq();

    /**
     * 消息发送者UserID
     */
    String getSender();

    /**
     * 消息发送者UserID
     */
    String getUserID();

    /**
     * 消息接收者GroupID
     */
    String getGroupID();

    /**
     * 消息接收者UserID
     */
    String getTargetId();

    /**
     * 消息发送者昵称
     */
    String getNickName();

    /**
     * 消息发送者群昵称
     */
    String getNameCard();

    /**
     * 获取好友备注
     */
    String getFriendRemark();

    /**
     * 获取发送者头像
     */
    String getFaceUrl();

    /**
     * 消息发送时间
     */
    long getTimestamp();

    /**
     * 获取自定义消息
     */
    WMCustomElem getCustomElem();

    /**
     * 获取文本消息
     */
    WMTextElem getTextElem();

    /**
     * 获取图片消息
     */
    WMImageElem getImageElem();

    /**
     * 获取语音消息
     */
    WMSoundElem getSoundElem();

    /**
     * 获取视频消息
     */
    WMVideoElem getVideoElem();

    /**
     * 获取表情消息
     */
    WMFaceElem getFaceElem();

    /**
     * 获取文件消息
     */
    WMFileElem getFileElem();

    /**
     * 获取消息优先级
     */
    int getPriority();

    int getElemType();

    /**
     * 该消息是否是自己发送的
     */
    boolean isSelf();

    /**
     * 消息状态
     */
    int getStatus();
    /**
     * 本地自定义数据
     */
    String  getLocalCustomData();

    void setLocalCustomData(String data);

    int getLocalCustomInt();

    void setLocalCustomInt(int data);

    boolean isRead();

    /**
     * 获取@的人列表
     */
    List<String> getGroupAtUserList();

    boolean isPeerRead();
    /**
     * Returns the underlying SDK object of type T, for callers that need fields this interface
     * does not expose.
     */
    T getIMMessage();
}
