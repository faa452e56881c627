/*
 * Gson model of a link entry: icon URL, target URL and title.
 */
package com.renvitec.doctor.views.assistant.model;

import com.google.gson.annotations.SerializedName;

public class AssistantLink {
    @SerializedName(value = "iconUrl")
    public String iconUrl;
    @SerializedName(value = "jumpUrl")
    public String jumpUrl;
    @SerializedName(value = "title")
    public String title;

}
