/*
 * Simplest card: title and content are read by key from the JSON body, and each is null when its
 * key is absent or the body failed to parse.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * Plain card with a title and a text.
 */
@MessageTag(value = "RCD:WMShowCardMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShowCardMessage extends JsonFieldsMessage {

    /**
     * Parcelable entry point: the Parcel constructor reads back the JSON string that writeToParcel
     * wrote, so the card keeps its body when it is passed between components.
     */
    public static final Creator<ShowCardMessage> CREATOR = new Creator<ShowCardMessage>() {
        @Override
        public ShowCardMessage createFromParcel(Parcel source) {
            return new ShowCardMessage(source);
        }

        @Override
        public ShowCardMessage[] newArray(int size) {
            return new ShowCardMessage[size];
        }
    };

    public ShowCardMessage(byte[] data) {
        super(data);
    }

    public ShowCardMessage(Parcel in) {
        super(in);
    }

    public String getTitle() {
        return text("title");
    }

    public String getContent() {
        return text("content");
    }
}
