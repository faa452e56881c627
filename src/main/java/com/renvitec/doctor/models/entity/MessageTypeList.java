/*
 * List of message type summaries under the key messageType. Each has a name, icon, int noread,
 * type, summary and date string.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageTypeList {

    @SerializedName("messageType")
    public List<MessageType2> messageType;

    public static class MessageType2 {

        @SerializedName("name")
        public String name;

        @SerializedName("icon")
        public String icon;

        @SerializedName("noread")
        public int noread;

        @SerializedName("type")
        public String type;

        @SerializedName("summary")
        public String summary;

        @SerializedName("messageDate")
        public String messageDate;

    }

    /**
     * The label differs from the class name, and list items print as default object strings
     * because MessageType2 has no toString.
     */
    @Override
    public String toString() {
        return "WemayMessageInfo{" +
                "messageType=" + messageType +
                '}';
    }
}
