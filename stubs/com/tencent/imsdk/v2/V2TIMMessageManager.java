// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !V2TIMManager.getInstance().msgListeners.contains(listener)) {
            V2TIMManager.getInstance().msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        msg.textElem = new V2TIMTextElem();
        msg.textElem.setText(text);
        return msg;
    }

    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage msg = createTextMessage(text);
        if (atUserList != null) msg.groupAtUserList = new ArrayList<>(atUserList);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        msg.customElem = new V2TIMCustomElem();
        msg.customElem.setData(data);
        msg.customElem.setDescription(description);
        msg.customElem.setExtension(extension);
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        msg.imageElem = new V2TIMImageElem();
        msg.imageElem.path = imagePath;
        return msg;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        msg.soundElem = new V2TIMSoundElem();
        msg.soundElem.path = soundPath;
        msg.soundElem.duration = duration;
        return msg;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_FACE;
        msg.faceElem = new V2TIMFaceElem();
        msg.faceElem.index = index;
        msg.faceElem.data = data;
        return msg;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_FILE;
        msg.fileElem = new V2TIMFileElem();
        msg.fileElem.path = filePath;
        msg.fileElem.fileName = fileName;
        return msg;
    }

    /** Sends to a user (receiver) or a group (groupID); the callback gets the sent message. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            return null;
        }
        if ((receiver == null || receiver.isEmpty()) == (groupID == null || groupID.isEmpty())) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, 6017, "receiver and groupID cannot be both set or both empty");
            return null;
        }
        // onlineUserOnly and offlinePushInfo are ignored in this stub. The SDK delivers an
        // online-only message just to receivers who are online, without keeping it in history. It
        // also uses offlinePushInfo for the title and text of the offline push.
        message.priority = priority;
        if (callback != null) V2TIMManager.post(() -> callback.onProgress(100));
        V2TIMMessage sent = V2TIMCloud.get().store(message, user, groupID == null || groupID.isEmpty() ? receiver : null,
                groupID == null || groupID.isEmpty() ? null : groupID);
        if (sent == null) {
            V2TIMManager.fail(callback, 10007, "not a group member");
            return null;
        }
        V2TIMManager.getInstance().notifyConversationChanged(sent.groupID != null ? "group_" + sent.groupID : "c2c_" + receiver);
        V2TIMManager.ok(callback, message);
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (or the newest), newest first. */
    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        List<V2TIMMessage> all = V2TIMCloud.get().messagesOf(user, conversationID);
        Collections.reverse(all);
        List<V2TIMMessage> page = new ArrayList<>();
        for (V2TIMMessage m : all) {
            if (lastMsg != null && m.seq >= lastMsg.seq) continue;
            if (page.size() >= count) break;
            page.add(m);
        }
        V2TIMManager.ok(callback, page);
    }

    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        int code = V2TIMCloud.get().revoke(user, msg);
        if (code == 0) V2TIMManager.ok(callback);
        else V2TIMManager.fail(callback, code, code == 20016 ? "message revoke not allowed" : "message not found");
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("group_" + groupID, callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        V2TIMCloud.get().markConversationRead(user, conversationID);
        V2TIMManager.getInstance().notifyConversationChanged(conversationID);
        V2TIMManager.ok(callback);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        V2TIMCloud.get().deleteLocal(user, msg);
        V2TIMManager.ok(callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        for (V2TIMMessage m : messages) V2TIMCloud.get().deleteLocal(user, m);
        V2TIMManager.ok(callback);
    }
}
