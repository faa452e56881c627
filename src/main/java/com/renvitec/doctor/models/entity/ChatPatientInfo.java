/*
 * Gson model of the patient shown in a chat: type, nickname and name, an avatar with its link
 * action, the accepting doctor's ids and title, the order's illness text, and chat tags. The
 * nested classes mirror nested JSON objects. toString renders the whole structure back to JSON
 * with a fresh Gson.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: 详细的聊天患者信息
 */
public class ChatPatientInfo {

    @SerializedName("type")
    public String type;               // 患者类型
    @SerializedName("nickName")
    public String nickName;           // 患者昵称
    @SerializedName("name")
    public String name;               // 患者姓名
    @SerializedName("avatar")
    public AvatarLink avatar;  // 头像链接
    @SerializedName("doctor")
    public DoctorInfo doctor;         // 接单医生信息
    @SerializedName("order")
    public OrderInfo order;           // 订单信息
    /**
     * chatTags holds a list while tag holds a single ChatTag; they are separate JSON keys, and
     * nothing here ties one to the other.
     */
    @SerializedName("chatTags")
    public List<ChatTag> chatTags;
    @SerializedName("tag")
    public ChatTag tag;


    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class ChatTag {
        @SerializedName("tagId")
        public String tagId;

        @SerializedName("tagName")
        public String tagName;

        /**
         * Boxed Boolean, so it is null rather than false when the key is missing.
         */
        @SerializedName("coverageHidden")
        public Boolean coverageHidden;

        @SerializedName("coverageUrl")
        public String coverageUrl;

        @SerializedName("tagColor")
        public String tagColor;
    }

    public static class OrderInfo {
        @SerializedName("illness")
        public String illness;
    }

    public static class DoctorInfo {
        @SerializedName("doctorId")
        public String doctorId;

        @SerializedName("employeeId")
        public String employeeId;

        @SerializedName("hospitalId")
        public String hospitalId;

        @SerializedName("departId")
        public String departId;

        @SerializedName("titleName")
        public String titleName;
    }

    public static class AvatarLink {
        @SerializedName("url")
        public String url;

        @SerializedName("action")
        public String action;
    }
}
