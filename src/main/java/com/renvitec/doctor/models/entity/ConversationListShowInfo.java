/*
 * Gson model of conversation display data in two lists, one keyed by target id and one by group
 * id. Both hold ConversationTempInfo entries with a title, ids, tags, an avatar and a followed
 * flag.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConversationListShowInfo {
    @SerializedName("targetIdWithHub")
    public ArrayList<ConversationTempInfo> targetIdWithHub;
    @SerializedName("groupIdWithHub")
    public ArrayList<ConversationTempInfo> groupIdWithHub;

    public static class ConversationTempInfo {
        @SerializedName("sessionTitle")
        public String sessionTitle; //会话中显示的患者名字，跟患者备注名一致

        @SerializedName("targetId")
        public String targetId;

        @SerializedName("groupId")
        public String groupId; //会话中的接诊医生第一个的groupId

        /**
         * Primitive boolean, so a missing key reads as false.
         */
        @SerializedName("followed")
        public boolean followed;//本次处方是否 需要挂起

        @SerializedName("tags")
        public ArrayList<MessageConversationLabelInfo> tags;//标签集合

        @SerializedName("avatar")
        public String avatar;//头像 如果该值不才存在采用头像默认显示logo

    }
}
