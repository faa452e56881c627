/*
 * Shared body of the chat-room notices. Its only state is the sender set through setUserInfo,
 * which the byte constructor reads from "user" and encode writes back. writeToParcel reuses
 * encode, so a parcel and a sent message hold the same JSON.
 */
package com.renvitec.doctor.third.im.message.chatroom;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Base of the live-class chat-room notices: the body is {"user": {...}} of the sender, if set.
 */
public abstract class ChatRoomEntity extends MessageContent {

    protected ChatRoomEntity() {
    }

    /**
     * Bytes that are not JSON, or a user that is not an object, are logged and leave the user
     * unset; keys other than user are ignored.
     */
    protected ChatRoomEntity(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (getUserInfo() != null) {
                json.put("user", getJSONUserInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new String(encode(), StandardCharsets.UTF_8));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
