/*
 * Invitation card whose four getters read text fields by key from the JSON body that
 * JsonFieldsMessage parses. A received body comes through the byte constructor and a parcelled one
 * through the Parcel constructor, and both yield the same body. A missing field, or a body that is
 * not valid JSON at all, makes the matching getter return null.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * Patient evaluation invitation card: title, button text, detail and image.
 */
@MessageTag(value = "RCD:WMEvaluationMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class EvaluationMessage extends JsonFieldsMessage {

    public static final Creator<EvaluationMessage> CREATOR = new Creator<EvaluationMessage>() {
        @Override
        public EvaluationMessage createFromParcel(Parcel source) {
            return new EvaluationMessage(source);
        }

        @Override
        public EvaluationMessage[] newArray(int size) {
            return new EvaluationMessage[size];
        }
    };

    public EvaluationMessage(byte[] data) {
        super(data);
    }

    public EvaluationMessage(Parcel in) {
        super(in);
    }

    public String getTitleName() {
        return text("titleName");
    }

    public String getButtonName() {
        return text("buttonName");
    }

    public String getDetail() {
        return text("detail");
    }

    public String getImageName() {
        return text("imageName");
    }
}
