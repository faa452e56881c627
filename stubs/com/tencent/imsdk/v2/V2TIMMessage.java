// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    String msgID;
    long seq;
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String userID;
    String groupID;
    int status = V2TIM_MSG_STATUS_SENDING;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    int priority = V2TIM_PRIORITY_DEFAULT;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMFaceElem faceElem;
    V2TIMFileElem fileElem;
    V2TIMGroupTipsElem groupTipsElem;
    List<String> groupAtUserList = new ArrayList<>();
    String localCustomData;
    int localCustomInt;
    /** whose copy this is (the account of the SDK that holds it) */
    String owner;

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Always null in this stub, whereas the SDK returns the remark the viewer has set for the
     * sender when the sender is a friend.
     */
    public String getFriendRemark() {
        return null;
    }

    public String getNameCard() {
        return V2TIMCloud.get().nameCard(groupID, sender);
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public int getPriority() {
        return priority;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMFaceElem getFaceElem() {
        return faceElem;
    }

    public V2TIMFileElem getFileElem() {
        return fileElem;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return groupTipsElem;
    }

    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }

    public boolean isSelf() {
        return owner != null && owner.equals(sender);
    }

    /** Own messages count as read; a received one once its conversation was marked read past it. */
    public boolean isRead() {
        return isSelf() || V2TIMCloud.get().isReadBy(this, owner);
    }

    /** For a sent 1:1 message: the peer has marked the conversation read past it. */
    public boolean isPeerRead() {
        return isSelf() && groupID == null && V2TIMCloud.get().isReadBy(this, userID);
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    /**
     * Kept only on this object in this stub, and copyFor does not carry it over. The SDK instead
     * saves it with the message in local storage, so later fetches of the same message return it.
     */
    public void setLocalCustomData(String data) {
        localCustomData = data;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        localCustomInt = value;
    }

    V2TIMMessage copyFor(String viewer) {
        V2TIMMessage copy = new V2TIMMessage();
        copy.msgID = msgID;
        copy.seq = seq;
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.groupID = groupID;
        // for a 1:1 message userID is the other side, as each side sees it
        copy.userID = groupID != null ? null : (viewer.equals(sender) ? userID : sender);
        copy.status = status;
        copy.elemType = elemType;
        copy.priority = priority;
        copy.textElem = textElem;
        copy.customElem = customElem;
        copy.imageElem = imageElem;
        copy.soundElem = soundElem;
        copy.faceElem = faceElem;
        copy.fileElem = fileElem;
        copy.groupTipsElem = groupTipsElem;
        copy.groupAtUserList = groupAtUserList;
        copy.owner = viewer;
        return copy;
    }
}
