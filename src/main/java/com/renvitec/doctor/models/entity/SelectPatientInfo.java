/*
 * Gson model for the patient picker: the maximum selectable count and two lists of LabelBean
 * entries, groups and tag groups, which share one shape.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectPatientInfo {


    @SerializedName("maxSelect")
    public int maxSelect;//最大可选患者数目

    @SerializedName("groups")
    public List<LabelBean> groups;

    @SerializedName("tagGroups")
    public List<LabelBean> tagGroups;


    public static class LabelBean {
        /*
         * 0 标签
          1 分组
         */
        @SerializedName("groupType")
        public String groupType;

        @SerializedName("groupName")
        public String groupName;

        @SerializedName("groupPicture")
        public String groupPicture;

        @SerializedName("groupId")
        public String groupId;

        /**
         * The rank here is an int, while number stays a string.
         */
        @SerializedName("rankVaue")
        public int rankVaue;

        @SerializedName("number")
        public String number;//多少个好友
    }
}
