/*
 * Function card with six fields read from its JSON body. The five text fields go through text(),
 * so they are null when absent, while iconResId is an int read with optInt.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * Function message: functionTag is the kind, functionInfo its JSON parameters; iconResId is a local icon (0 = use icon).
 */
@MessageTag(value = "RCD:WMFunctionMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FunctionMessage extends JsonFieldsMessage {

    public static final Creator<FunctionMessage> CREATOR = new Creator<FunctionMessage>() {
        @Override
        public FunctionMessage createFromParcel(Parcel source) {
            return new FunctionMessage(source);
        }

        @Override
        public FunctionMessage[] newArray(int size) {
            return new FunctionMessage[size];
        }
    };

    public FunctionMessage(byte[] data) {
        super(data);
    }

    public FunctionMessage(Parcel in) {
        super(in);
    }

    public String getTitle() {
        return text("title");
    }

    public String getContent() {
        return text("content");
    }

    public String getIcon() {
        return text("icon");
    }

    /**
     * 0 when the key is missing or not numeric, and 0 is the value that selects the icon text
     * instead; a numeric string such as "12" is coerced to 12.
     */
    public int getIconResId() {
        return json.optInt("iconResId");
    }

    public String getFunctionTag() {
        return text("functionTag");
    }

    /**
     * Kept as JSON text, so a nested object is returned serialized.
     */
    public String getFunctionInfo() {
        return text("functionInfo");
    }
}
