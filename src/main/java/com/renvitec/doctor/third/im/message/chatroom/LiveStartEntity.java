/*
 * Start-of-class notice that carries only the sender body. Its NONE flag means the library does
 * not store it and does not count it as unread.
 */
package com.renvitec.doctor.third.im.message.chatroom;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * Chat-room notice: the doctor started the live class.
 */
@MessageTag(value = "RC:Chatroom:Start", flag = MessageTag.NONE)
public class LiveStartEntity extends ChatRoomEntity {

    public static final Creator<LiveStartEntity> CREATOR = new Creator<LiveStartEntity>() {
        @Override
        public LiveStartEntity createFromParcel(Parcel source) {
            // The parcel holds the same JSON as encode, so the byte constructor restores the
            // sender.
            return new LiveStartEntity(source.readString().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public LiveStartEntity[] newArray(int size) {
            return new LiveStartEntity[size];
        }
    };

    public LiveStartEntity() {
    }

    public LiveStartEntity(byte[] data) {
        super(data);
    }
}
