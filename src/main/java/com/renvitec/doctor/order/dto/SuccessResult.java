/*
 * Wraps one success flag decoded by Gson; a missing "success" key leaves it false.
 */
package com.renvitec.doctor.order.dto;

import com.google.gson.annotations.SerializedName;

public class SuccessResult {
    @SerializedName("success")
    public boolean success;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
