/*
 * One page of a patient list as Gson decodes it: the page number, a flag for further pages, and
 * patient items that each carry tags; every member is a public field with no accessors.
 */
package com.renvitec.doctor.patient.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientPage {
    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("patients")
    public List<PatientItem> patients;


    /**
     * isMore reads false when the key is absent, which looks the same as being on the last page.
     */
    @SerializedName("isMore")
    public boolean isMore;

    public static class PatientItem {
        @SerializedName("name")
        public String name;

        @SerializedName("weimaihao")
        public String weimaihao;

        @SerializedName("sex")
        public String sex;

        @SerializedName("age")
        public String age;

        @SerializedName("avator")
        public String avator;

        @SerializedName("addTime")
        public String addTime;

        @SerializedName("tagGroups")
        public List<PatientTag> tagGroups;

        public static class PatientTag {

            @SerializedName("flag")
            public String flag;

            @SerializedName("tagId")
            public String tagId;

            @SerializedName("tagName")
            public String tagName;
        }
    }
}
