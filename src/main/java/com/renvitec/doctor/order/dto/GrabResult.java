/*
 * Gson maps the JSON keys grabSuccess and tipText onto two public fields, which are also reachable
 * by getters and setters; a missing grabSuccess leaves false.
 */
package com.renvitec.doctor.order.dto;

import com.google.gson.annotations.SerializedName;

public class GrabResult {

    @SerializedName("grabSuccess")
    public boolean grabSuccess;
    @SerializedName("tipText")
    public String tipText;

    public boolean getGrabSuccess() {
        return grabSuccess;
    }

    public String getTipText() {
        return tipText;
    }

    public void setGrabSuccess(boolean grabSuccess) {
        this.grabSuccess = grabSuccess;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
