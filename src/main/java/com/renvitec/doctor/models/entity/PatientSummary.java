package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientSummary {
    /**
     * xingming : 张飞
     * xingbie : 女
     * vip : 梳梳
     * url : http: //img.png
     */

    @SerializedName("xingming")
    public String xingming; // 姓名（患者昵称）
    @SerializedName("xingbie")
    public String xingbie;  // 性别
    /**
     * The field tags reads the JSON key vip. tagNames carries tag names as a list.
     */
    @Deprecated
    @SerializedName("vip")
    public String tags;     // 标签ID
    @SerializedName("type")
    public String type;     // 相关-001 其他-002
    @SerializedName("url")
    public String url;      // 用户头像
    @SerializedName("tagNames")
    public List<String> tagNames;   // 标签
}
