/*
 * A page of messages: the JSON key messageList fills beans with Message2 items.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListPage {

    @SerializedName("messageList")
    public List<Message2> beans;

    /**
     * Unannotated, so Gson matches JSON keys to field names exactly. Every field, isRead included,
     * is a string.
     */
    public static class Message2 {
        public String image;
        public String title;
        public String content;
        public String link;
        public String senderName;
        public String templateName;
        public String senderIcon;
        public String isRead;
        public String templateType;
        public String messageId;
        public String dateTime;
    }

}
