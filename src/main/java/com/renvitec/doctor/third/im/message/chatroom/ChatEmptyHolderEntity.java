/*
 * Placeholder that reuses the chat-room body format but carries no MessageTag; it holds a user
 * only when it is built from bytes that contain one.
 */
package com.renvitec.doctor.third.im.message.chatroom;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;

/**
 * Blank row the chat-room list starts with; never sent.
 */
public class ChatEmptyHolderEntity extends ChatRoomEntity {

    public static final Creator<ChatEmptyHolderEntity> CREATOR = new Creator<ChatEmptyHolderEntity>() {
        @Override
        public ChatEmptyHolderEntity createFromParcel(Parcel source) {
            // Reads back the JSON string that ChatRoomEntity.writeToParcel stores.
            return new ChatEmptyHolderEntity(source.readString().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ChatEmptyHolderEntity[] newArray(int size) {
            return new ChatEmptyHolderEntity[size];
        }
    };

    /**
     * No user is set, so encode gives {}.
     */
    public ChatEmptyHolderEntity() {
    }

    public ChatEmptyHolderEntity(byte[] data) {
        super(data);
    }
}
