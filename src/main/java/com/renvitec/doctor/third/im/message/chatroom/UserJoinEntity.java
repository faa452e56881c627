/*
 * Join notice with the shared user body. With the NONE flag it is neither persisted nor counted,
 * unlike the ISCOUNTED cards.
 */
package com.renvitec.doctor.third.im.message.chatroom;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * Chat-room notice: a user joined.
 */
@MessageTag(value = "RC:Chatroom:User:Join", flag = MessageTag.NONE)
public class UserJoinEntity extends ChatRoomEntity {

    public static final Creator<UserJoinEntity> CREATOR = new Creator<UserJoinEntity>() {
        @Override
        public UserJoinEntity createFromParcel(Parcel source) {
            // Parses the JSON string from writeToParcel back through the byte constructor.
            return new UserJoinEntity(source.readString().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public UserJoinEntity[] newArray(int size) {
            return new UserJoinEntity[size];
        }
    };

    public UserJoinEntity() {
    }

    public UserJoinEntity(byte[] data) {
        super(data);
    }
}
