/*
 * Gson model of a group-consultation card: link url, team name, member avatar urls, a chat person
 * count and a clickable flag, the last two as strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: 组诊控件
 */
public class TeamInfo {


    @SerializedName("url")
    public String url;

    @SerializedName("teamName")
    public String teamName;//名称


    @SerializedName("memberAvatars")
    public List<String> memberAvatars;//组诊头像

    @SerializedName("chatPersonNum")
    public String chatPersonNum; //聊天人数

    @SerializedName("canClick")
    public String canClick; //是否可以点击
}
