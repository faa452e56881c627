/*
 * Gson model pairing jump data with display content, built only through its empty constructor.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class JumpContent {
    @SerializedName("jumpData")
    public String jumpData;
    // 显示内容
    @SerializedName("content")
    public String content;

    public JumpContent() {
    }
}
