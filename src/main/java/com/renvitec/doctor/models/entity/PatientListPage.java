/*
 * One page of patient records with currentPage and totalPage. Each record holds display fields,
 * flag strings, ids and tagGroups entries. toString writes the whole page back to JSON with Gson.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientListPage {

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("totalPage")
    public int totalPage;

    @SerializedName("list")
    public List<PatientRecord> list;

    /**
     * The JSON key tagGroups fills tagGroupsBeans, which is null when the key is absent.
     */
    public static class PatientRecord {
        @SerializedName("headPicture")
        public String headPicture;

        @SerializedName("name")
        public String name;

        @SerializedName("age")
        public String age;

        /**
         * An int here, while age is a string.
         */
        @SerializedName("sex")
        public int sex;

        /**
         * 来源nurse-护士端，doctor-医生端
         * acceptMark: 是否已接受医生分配的患者
         * freshMark: 是否新接受的患者
         */
        @SerializedName("sackName")
        public String sackName;
        @SerializedName("type")
        public String type;
        /**
         * acceptMark and freshMark are strings, not booleans, so compare their text.
         */
        @SerializedName("acceptMark")
        public String acceptMark;
        @SerializedName("freshMark")
        public String freshMark;

        /**
         * 医生是否重点关注 1:重点;0:普通
         */
        @SerializedName("vip")
        public String vip;

        /**
         * 重点患者标签名
         */
        @SerializedName("vipTagName")
        public String vipTagName;

        /**
         * focusTime and visitDate are raw strings; nothing here parses them.
         */
        @SerializedName("focusTime")
        public String focusTime;

        @SerializedName("visitDate")
        public String visitDate;

        @SerializedName("weimaihao")
        public String weimaihao;

        /**
         * 流水号
         */
        @SerializedName("liushuihao")
        public String liushuihao;

        @SerializedName("phone")
        public String phone;

        /**
         * 标签
         */
        @SerializedName("tagGroups")
        public List<PatientTagInfo> tagGroupsBeans;
    }

    /**
     * Same shape as VipPatientPage.VipTag, with flag as a string.
     */
    public static class PatientTagInfo {
        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagId")
        public String tagId;

        @SerializedName("flag")
        public String flag;
    }

    /**
     * Builds a new Gson on each call. Null fields are dropped while ints always print, so a page
     * without list gives {"currentPage":0,"totalPage":0}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
