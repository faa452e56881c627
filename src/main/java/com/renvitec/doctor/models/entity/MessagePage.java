/*
 * Holds one page of messages with currentPage and totalPage; each message carries a title,
 * summary, image, URL and date, plus the fields that describe whether and how the client may jump
 * from it.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagePage {
    public static final int SKIP_NOT_SUPPORT = 0;//不支持跳转（客户端）
    public static final int SKIP_YES = 1;//支持跳转（客户端）
    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("messageList")
    public List<MessageItem> messageList;

    @SerializedName("totalPage")
    public int totalPage;

    public static class MessageItem {

        @SerializedName("jumpCondition")
        public String jumpCondition;

        @SerializedName("messageCode")
        public String messageCode;

        @SerializedName("messageDate")
        public String messageDate;

        @SerializedName("messageImg")
        public String messageImg;

        @SerializedName("messageSummary")
        public String messageSummary;

        @SerializedName("messageTitle")
        public String messageTitle;

        @SerializedName("messageUrl")
        public String messageUrl;

        @SerializedName("miniVersion")
        public String miniVersion;

        @SerializedName("skipTag")
        public int skipTag;

        /**
         * 是否是新消息类型
         */
        @SerializedName("isNewMsgType")
        public int v2IsNewMsgType = 0;

        /**
         * 跳转类型
         */
        @SerializedName("skipType")
        public int v2SkipType = 0;
    }
}
