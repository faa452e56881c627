/*
 * Summary card read from a flat JSON body: title and content come back as text and labels as a
 * list of strings, while encode and the parcel resend the body unchanged.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * Summary of a patient's evaluation: title, text and the chosen labels.
 */
@MessageTag(value = "RCD:WMEvaluationSummaryMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class EvaluationSummaryMessage extends JsonFieldsMessage {

    public static final Creator<EvaluationSummaryMessage> CREATOR = new Creator<EvaluationSummaryMessage>() {
        @Override
        public EvaluationSummaryMessage createFromParcel(Parcel source) {
            return new EvaluationSummaryMessage(source);
        }

        @Override
        public EvaluationSummaryMessage[] newArray(int size) {
            return new EvaluationSummaryMessage[size];
        }
    };

    public EvaluationSummaryMessage(byte[] data) {
        super(data);
    }

    public EvaluationSummaryMessage(Parcel in) {
        super(in);
    }

    public String getTitle() {
        return text("title");
    }

    public String getContent() {
        return text("content");
    }

    /**
     * Null when labels is absent or is not an array; otherwise each element is turned into text,
     * so ["kind", 5] gives the list "kind", "5".
     */
    public List<String> getLabels() {
        return texts("labels");
    }
}
