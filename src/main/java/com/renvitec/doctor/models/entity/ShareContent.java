/*
 * Gson model of shareable content: title, text, icon and the patient-facing prescription URL.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ShareContent {
    @SerializedName("content")
    public String content;
    @SerializedName("icon")
    public String icon;
    @SerializedName("patientRecipeUrl")
    public String patientRecipeUrl;
    @SerializedName("title")
    public String title;
}
