/*
 * End-of-class notice that carries only the shared user body. Its flag is NONE, so unlike the WM
 * cards it is neither stored nor counted.
 */
package com.renvitec.doctor.third.im.message.chatroom;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * Chat-room notice: the live class ended.
 */
@MessageTag(value = "RC:Chatroom:End", flag = MessageTag.NONE)
public class LiveEndEntity extends ChatRoomEntity {

    public static final Creator<LiveEndEntity> CREATOR = new Creator<LiveEndEntity>() {
        @Override
        public LiveEndEntity createFromParcel(Parcel source) {
            // Rebuilds the notice through the byte constructor from the JSON string that
            // writeToParcel stored.
            return new LiveEndEntity(source.readString().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public LiveEndEntity[] newArray(int size) {
            return new LiveEndEntity[size];
        }
    };

    public LiveEndEntity() {
    }

    public LiveEndEntity(byte[] data) {
        super(data);
    }
}
