/*
 * Gson model of a dialog: button text, a message and a url.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class DialogAction {

    @SerializedName("btn")
    public String btn;
    @SerializedName("msg")
    public String msg;
    @SerializedName("url")
    public String url;

}
