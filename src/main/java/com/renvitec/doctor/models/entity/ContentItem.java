/*
 * Gson-mapped pair of a string id and its content text.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ContentItem {

    @SerializedName("id")
    public String id;

    @SerializedName("content")
    public String content;
}
