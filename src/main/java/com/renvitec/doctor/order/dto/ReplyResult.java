/*
 * Gson holder for a single reply-success flag, exposed as a public field and by a getter and
 * setter; it reads false when the key is absent.
 */
package com.renvitec.doctor.order.dto;

import com.google.gson.annotations.SerializedName;

public class ReplyResult {
    @SerializedName("replySuccess")
    public boolean replySuccess;

    public boolean getReplySuccess() {
        return replySuccess;
    }

    public void setReplySuccess(boolean replySuccess) {
        this.replySuccess = replySuccess;
    }
}
