/*
 * Gson-mapped success flag, false when absent, and msg text.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ResultMessage {

    @SerializedName("success")
    public boolean success;

    @SerializedName("msg")
    public String msg;

}
