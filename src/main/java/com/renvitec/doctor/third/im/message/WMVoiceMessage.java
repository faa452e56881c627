/*
 * Voice message whose URL and duration come from the JSON body. The URL is null when absent, while
 * the duration, read as an int, falls back to 0.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * Voice message: the audio URL and its duration in seconds.
 */
@MessageTag(value = "RCD:WMVoiceMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class WMVoiceMessage extends JsonFieldsMessage {

    public static final Creator<WMVoiceMessage> CREATOR = new Creator<WMVoiceMessage>() {
        @Override
        public WMVoiceMessage createFromParcel(Parcel source) {
            return new WMVoiceMessage(source);
        }

        @Override
        public WMVoiceMessage[] newArray(int size) {
            return new WMVoiceMessage[size];
        }
    };

    public WMVoiceMessage(byte[] data) {
        super(data);
    }

    public WMVoiceMessage(Parcel in) {
        super(in);
    }

    public String getUrl() {
        return text("url");
    }

    /**
     * optInt truncates a fractional 3.7 to 3 and coerces the string "5" to 5.
     */
    public int getDuration() {
        return json.optInt("duration");
    }
}
