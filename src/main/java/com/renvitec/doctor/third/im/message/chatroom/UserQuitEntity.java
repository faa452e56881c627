/*
 * Leave notice whose body is just the departing user. With the NONE flag it is neither persisted
 * nor counted, unlike the ISCOUNTED cards.
 */
package com.renvitec.doctor.third.im.message.chatroom;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * Chat-room notice: a user left.
 */
@MessageTag(value = "RC:Chatroom:User:Quit", flag = MessageTag.NONE)
public class UserQuitEntity extends ChatRoomEntity {

    public static final Creator<UserQuitEntity> CREATOR = new Creator<UserQuitEntity>() {
        @Override
        public UserQuitEntity createFromParcel(Parcel source) {
            // Restores the notice through the byte constructor from the parcelled JSON string.
            return new UserQuitEntity(source.readString().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public UserQuitEntity[] newArray(int size) {
            return new UserQuitEntity[size];
        }
    };

    public UserQuitEntity() {
    }

    public UserQuitEntity(byte[] data) {
        super(data);
    }
}
