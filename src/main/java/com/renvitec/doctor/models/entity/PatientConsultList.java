/*
 * Holds a list of patient consultation entries and a more flag; every entry field, age included,
 * is a string as parsed by Gson.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientConsultList {

    @SerializedName("list")
    public List<PatientConsultItem> list;

    @SerializedName("more")
    public boolean more;

    public static class PatientConsultItem {

        @SerializedName("age")
        public String age;

        @SerializedName("avator")
        public String avator;

        @SerializedName("consultRecordId")
        public String consultRecordId;

        @SerializedName("gender")
        public String gender;

        /**
         * Each entry ties the consultation to a group by groupId and groupName, alongside its
         * consultRecordId, replySign, status, time and title.
         */
        @SerializedName("groupId")
        public String groupId;

        @SerializedName("groupName")
        public String groupName;

        @SerializedName("patientName")
        public String patientName;

        @SerializedName("replySign")
        public String replySign;

        @SerializedName("status")
        public String status;

        @SerializedName("time")
        public String time;

        @SerializedName("title")
        public String title;
    }
}
