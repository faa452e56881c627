/*
 * Gson model of a tag group with an id, a name, a paid flag kept as a string, and its tags both as
 * plain names and as DiseaseLabelInfo objects.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 标签分组
 */
public class TagGroup {
    @SerializedName("groupName")
    public String groupName;//标签分组名称
    @SerializedName("groupId")
    public String groupId;//标签分组id
    @SerializedName("ifPay")
    public String ifPay;//是否收费 0 不收费，1 收费
    @SerializedName("tagNames")
    public ArrayList<String> tagNames;//标签名称
    @SerializedName("tags")
    public ArrayList<DiseaseLabelInfo> tags;//标签名称
}
