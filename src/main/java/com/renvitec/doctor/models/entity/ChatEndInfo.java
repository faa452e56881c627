/*
 * Gson model of action-button lists for three chat contexts: the end-of-chat page, internal chats
 * and external chats. Each ActionButton pairs display data (name, icon or icon code, hot and new
 * markers) with an ActionInfo that describes what tapping it does. toString serializes the whole
 * tree back to JSON.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 处方列表信息
 */
public class ChatEndInfo {

    public static class ActionButton {

        /**
         * Button codes in the 2011 range, separate from the ActionInfo action codes.
         */
        public static final String BUTTON_CODE_WRITE_CASES = "2011"; //病历表书写
        public static final String BUTTON_CODE_GIVING = "2012"; //购买礼物

        // 按钮说明
        @SerializedName("buttonCode")
        public String buttonCode;
        // 按钮名称
        @SerializedName("buttonName")
        public String buttonName;
        // 是否为hot 0=不亮红点 1=亮红点
        @SerializedName("isHot")
        public int isHot;
        // 是否显示new字样 0=不显示 1显示
        @SerializedName("isNew")
        public int isNew;
        // 图标icon
        @SerializedName("icon")
        public String icon;
        // 图标说明
        //dachuan:开处方
        //pastientcase:病历
        //mj:赠送
        //icon图片为空时可以通过此字段绘制对应icon
        @SerializedName("iconCode")
        public String iconCode;
        @SerializedName("actionData")
        public ActionInfo actionInfo;
    }

    // 结束会话页面
    @SerializedName("chatEnd")
    public ArrayList<ActionButton> chatEnd;
    // 内部会话
    @SerializedName("inside")
    public ArrayList<ActionButton> inside;
    // 外部会话
    @SerializedName("external")
    public ArrayList<ActionButton> external;

    /**
     * Builds a new Gson on each call and returns the JSON form; default Gson leaves out null
     * fields such as a missing list.
     */
    @Override
    public @NotNull String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
