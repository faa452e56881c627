/*
 * Gson-mapped record of one group member: group id, member id, name, type and image, each bound to
 * a JSON key that matches its field name.
 */
package com.renvitec.doctor.model.member;

import com.google.gson.annotations.SerializedName;

/**
 * 群成员
 */
public class ChatMemberInfo{

    /**
     * Gson maps chatGroupId to the JSON key "chatGroupId".
     */
    @SerializedName("chatGroupId")
    public String chatGroupId;
    @SerializedName("chatMemberId")
    public String chatMemberId;
    @SerializedName("chatMemberName")
    public String chatMemberName;
    @SerializedName("chatMemberType")
    public String chatMemberType;
    @SerializedName("image")
    public String image;
}
