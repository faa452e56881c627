/*
 * A page of VipPatient entries with currentPage and isMore. Each entry carries identity, display
 * and tag group data.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 重点患者分页
 */

public class VipPatientPage {

    @SerializedName("vipPatients")
    public List<VipPatient> vipPatients;

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("isMore")
    public boolean isMore;

    public static class VipPatient {

        @SerializedName("weimaihao")
        public String weimaihao;

        /**
         * sex is an int here, while age stays a string.
         */
        @SerializedName("sex")
        public int sex;

        @SerializedName("name")
        public String name;

        @SerializedName("visitDate")
        public String visitDate;

        @SerializedName("age")
        public String age;

        @SerializedName("tag")
        public String tag;

        /**
         * The JSON key is avator, spelled the same as the field.
         */
        @SerializedName("avator")
        public String avator;

        /**
         * The JSON key tagGroups fills tagGroupsBeans.
         */
        @SerializedName("tagGroups")
        public List<VipTag> tagGroupsBeans;
    }

    /**
     * flag is a string here, unlike PatientInfo.PatientTag, where it is an int.
     */
    public static class VipTag {

        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagId")
        public String tagId;

        @SerializedName("flag")
        public String flag;
    }
}
