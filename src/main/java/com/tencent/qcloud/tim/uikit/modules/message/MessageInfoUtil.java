package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Builds MessageInfo from SDK messages.
 */
public class MessageInfoUtil {

    /** Copies what every message has (id, sender, group, time, self, status) onto info. */
    public static boolean setMessageInfoCommonAttributes(MessageInfo info, V2TIMMessage message) {
        if (info == null || message == null) return false;
        info.setTimMessage(message);
        info.setId(message.getMsgID());
        info.setFromUser(message.getSender());
        info.setGroupId(message.getGroupID());
        info.setGroup(message.getGroupID() != null);
        info.setSelf(message.isSelf());
        info.setMsgTime(message.getTimestamp());
        info.setStatus(message.getStatus());
        return true;
    }
}
