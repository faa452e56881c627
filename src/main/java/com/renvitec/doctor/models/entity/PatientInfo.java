/*
 * Gson-mapped patient details: identity strings, remark and url, a list of health records, a list
 * of tags and an isMore flag.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 患者信息
 */
public class PatientInfo {

    @SerializedName("kehubianhao")
    public String kehubianhao;

    @SerializedName("xingming")
    public String xingming;

    @SerializedName("age")
    public String age;

    @SerializedName("sex")
    public String sex;

    @SerializedName("weimaihao")
    public String weimaihao;

    @SerializedName("remark")
    public String remark;

    @SerializedName("url")
    public String url;

    @SerializedName("health")
    public List<PatientHealthRecord> health;

    @SerializedName("tags")
    public List<PatientTag> tags;

    @SerializedName("isMore")
    public boolean isMore;

    public static class PatientHealthRecord {
        @SerializedName("keshimc")
        public String keshimc;

        @SerializedName("jiuzhensj")
        public String jiuzhensj;

        @SerializedName("yiyuanmc")
        public String yiyuanmc;

        @SerializedName("zhenduanmc")
        public String zhenduanmc;

        /**
         * The JSON key jiuzhenmxlb fills detailUrl, unlike HealthRecordList, which keeps that key
         * as the field name.
         */
        @SerializedName("jiuzhenmxlb")
        public String detailUrl;
    }

    public static class PatientTag {

        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagId")
        public String tagId;

        /**
         * flag is an int here but a string in PatientListPage.PatientTagInfo and
         * VipPatientPage.VipTag. JSON with a non-numeric flag therefore fails to parse into this
         * class.
         */
        @SerializedName("flag")
        public int flag;
    }
}
