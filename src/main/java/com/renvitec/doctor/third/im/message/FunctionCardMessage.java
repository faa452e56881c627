/*
 * Card with a title, content and icon, each read by key from the JSON body and null when the key
 * is missing or the body could not be parsed; the CREATOR rebuilds a card from the JSON string
 * that writeToParcel stores.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * Function card with title, text and icon URL.
 */
@MessageTag(value = "RCD:WMFunctionCardMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FunctionCardMessage extends JsonFieldsMessage {

    public static final Creator<FunctionCardMessage> CREATOR = new Creator<FunctionCardMessage>() {
        @Override
        public FunctionCardMessage createFromParcel(Parcel source) {
            return new FunctionCardMessage(source);
        }

        @Override
        public FunctionCardMessage[] newArray(int size) {
            return new FunctionCardMessage[size];
        }
    };

    public FunctionCardMessage(byte[] data) {
        super(data);
    }

    public FunctionCardMessage(Parcel in) {
        super(in);
    }

    public String getTitle() {
        return text("title");
    }

    public String getContent() {
        return text("content");
    }

    /**
     * Returned as stored, so an empty string stays empty instead of becoming null.
     */
    public String getIcon() {
        return text("icon");
    }
}
