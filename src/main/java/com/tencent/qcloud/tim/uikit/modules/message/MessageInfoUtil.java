package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;

/**
 * Builds MessageInfo from SDK messages.
 */
public class MessageInfoUtil {

    /** Copies what every message has (id, sender, group, time, self, status) onto info. */
    public static boolean setMessageInfoCommonAttributes(MessageInfo info, V2TIMMessage message) {
        // Null on either side copies nothing and returns false, so a caller can tell that info was
        // left as it was.
        if (info == null || message == null) return false;
        info.setTimMessage(message);
        info.setId(message.getMsgID());
        info.setFromUser(message.getSender());
        info.setGroupId(message.getGroupID());
        // The group flag depends only on whether a group id is present.
        info.setGroup(message.getGroupID() != null);
        info.setSelf(message.isSelf());
        info.setMsgTime(message.getTimestamp());
        info.setStatus(message.getStatus());
        return true;
    }

    /**
     * The row data of a message: what one of the app's chat controllers makes of it, else a plain
     * MessageInfo whose type is the message's element type.
     */
    public static MessageInfo createMessageInfo(V2TIMMessage message) {
        // The first listener that returns a MessageInfo wins. Any other result, null included,
        // passes to the next listener, so listener order decides which controller builds the row.
        for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getChatListeners()) {
            IBaseInfo info = listener.createCommonInfoFromTimMessage(message);
            if (info instanceof MessageInfo) return (MessageInfo) info;
        }
        // With no listener taking it, the message still gets a row, typed by its element type.
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, message);
        info.setMsgType(message.getElemType());
        return info;
    }
}
