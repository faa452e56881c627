package com.renvitec.doctor.models.entity;

import java.io.Serializable;

/**
 * All flags are strings: "1" means on for openTalk and restricted for canIM and canVideo.
 */
public class VideoChatInfo implements Serializable {
    /**
     * chatType : 通信类型
     * sendName : 发送方
     * openTalk : 是否开通该功能 1开启
     * canIM : 是否被限制 1限制
     * chatTitle : 消息框title
     * canVideo : 是否被限制 1限制
     * <p>
     * "messageType": "IM-6070"
     * targetId: targetId
     * senderId: doctorCode
     */

    public String chatType;//"5" //通信类型  3 音频 5 视频
    public String sendName;
    public String openTalk;
    public String canIM;  //"canIM":"1",//是否被限制 1限制
    public String chatTitle;  //"chatTitle":"视频通话",//消息框title
    public String canVideo;   //"canVideo":"1",//是否被限制 1限制
    public String targetId;
    public String senderId;
    public String messageType;
    public String orderId;
}
