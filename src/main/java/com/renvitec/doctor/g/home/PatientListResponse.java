/*
 * Gson-mapped response for one page of patients: the current page number, a flag for more pages,
 * and patient entries, each with basic details and tag groups.
 */
package com.renvitec.doctor.g.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientListResponse {

    @SerializedName("currentPage")
    public int currentPage;
    @SerializedName("isMore")
    public boolean isMore;
    @SerializedName("patients")
    public List<PatientEntry> patients;

    public static class PatientEntry {

        @SerializedName("weimaihao")
        public String weimaihao;
        @SerializedName("name")
        public String name;
        @SerializedName("age")
        public String age;
        @SerializedName("sex")
        public String sex;
        /**
         * The key string is "avator"; changing it here would stop Gson from filling this field.
         */
        @SerializedName("avator")
        public String avator;

        @SerializedName("tagGroups")
        public List<PatientTag> tagGroups;

        /**
         * One tag in a patient's tagGroups list, with flag, id and name kept as strings.
         */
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
