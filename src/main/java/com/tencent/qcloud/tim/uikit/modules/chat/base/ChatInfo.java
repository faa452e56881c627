package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

/**
 * The chat a ChatLayout shows: its id (the peer's user id or the group id), its type and the
 * name shown as the title.
 */
public class ChatInfo implements Serializable {

    /**
     * Taken from the SDK's conversation types, so the type can be handed to V2TIM calls unchanged.
     */
    public static final int TYPE_C2C = V2TIMConversation.V2TIM_C2C;
    public static final int TYPE_GROUP = V2TIMConversation.V2TIM_GROUP;

    private String chatName;
    private String id;
    /**
     * A new ChatInfo is a one-to-one chat until setType says otherwise.
     */
    private int type = TYPE_C2C;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
