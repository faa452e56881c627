/*
 * Chat session label data: user and target ids, a stamp, labels, a status with name and color, a
 * type code, a phone and remark entries. Gson fills it after the constructor sets defaults.
 */
package com.renvitec.doctor.models.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.renvitec.base.dao.UserSession;

import java.util.List;

/**
 * 聊天会话标签
 *
 */
public class ChatLabelInfo {

    public String userId;

    @SerializedName("targetId")
    public String targetId;

    @SerializedName("stamp")
    public long stamp;

    @SerializedName("labels")
    public List<String> labels;

    @SerializedName("status")
    public ChatStatus status;

    /**
     * 会话状态：3:待接诊;4:咨询中;5:强制结束;6:用户结束;7:结束;8:无效
     */
    @SerializedName("type")
    public String type;

    /**
     * 用户电话
     */
    @SerializedName("phone")
    public String phone;

    /**
     * remark+isFocus
     */
    @SerializedName("remarkList")
    public List<Remark> remarkList;

    /**
     * Gson calls this no-argument constructor when it builds an instance. userId therefore comes
     * from UserSession and phone starts empty, and JSON replaces them only if it carries those
     * keys.
     */
    public ChatLabelInfo() {
        this.userId = UserSession.getUserIdText();
        this.phone = "";
    }

    public static class Remark {

        /**
         * 用户标签
         */
        @SerializedName("remark")
        public String remark;

        /**
         * "是否关注,大于0为关注 ",
         */
        @SerializedName("isFocus")
        public String isFocus;

        /**
         * Never stores null: a null or empty argument becomes an empty string, so obtain(null,
         * "1") gives remark "" and isFocus "1".
         */
        public static Remark obtain(String strLabel, String isFocus) {
            Remark remark = new Remark();
            remark.remark = TextUtils.isEmpty(strLabel) ? "" : strLabel;
            remark.isFocus = TextUtils.isEmpty(isFocus) ? "" : isFocus;
            return remark;
        }
    }

    public static class ChatStatus {

        @SerializedName("name")
        public String name;

        @SerializedName("color")
        public String color;
    }

    /**
     * status and remarkList print as default object strings, since neither nested class overrides
     * toString.
     */
    @Override
    public String toString() {
        return "ChatLabelInfo{" +
                "userId='" + userId + '\'' +
                ", targetId='" + targetId + '\'' +
                ", stamp=" + stamp +
                ", labels=" + labels +
                ", status=" + status +
                ", type='" + type + '\'' +
                ", phone='" + phone + '\'' +
                ", remarkList=" + remarkList +
                '}';
    }
}
