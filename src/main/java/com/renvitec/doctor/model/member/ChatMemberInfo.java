package com.renvitec.doctor.model.member;

import com.google.gson.annotations.SerializedName;

/**
 * 群成员
 */
public class ChatMemberInfo{

    /**
     * This serialized name is empty, so Gson maps chatGroupId to a JSON key named "" and not to
     * "chatGroupId".
     */
    @SerializedName("")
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
