/*
 * Banner card whose title, content and functionParams are read by key from the JSON body; a
 * missing field gives null, and encode and the parcel resend the body as it was received.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * Function banner card; functionParams is a JSON object whose doctorUrl the click opens.
 */
@MessageTag(value = "RCD:WMFunctionBannerMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FunctionBannerMessage extends JsonFieldsMessage {

    public static final Creator<FunctionBannerMessage> CREATOR = new Creator<FunctionBannerMessage>() {
        @Override
        public FunctionBannerMessage createFromParcel(Parcel source) {
            return new FunctionBannerMessage(source);
        }

        @Override
        public FunctionBannerMessage[] newArray(int size) {
            return new FunctionBannerMessage[size];
        }
    };

    public FunctionBannerMessage(byte[] data) {
        super(data);
    }

    public FunctionBannerMessage(Parcel in) {
        super(in);
    }

    public String getTitle() {
        return text("title");
    }

    public String getContent() {
        return text("content");
    }

    /**
     * Returned as a string: when the body holds functionParams as a nested object, optString gives
     * that object's JSON text, such as {"doctorUrl":"..."}.
     */
    public String getFunctionParams() {
        return text("functionParams");
    }
}
