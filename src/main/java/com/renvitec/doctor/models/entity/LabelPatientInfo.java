/*
 * Gson model of one page of patients under a tag: an isMore flag for further pages and brief
 * patient entries with their tags. PatientBrief identity rests on weimaihao alone. Two entries
 * with the same weimaihao are equal and hash alike even when other fields differ, which matters in
 * sets and as map keys.
 */
package com.renvitec.doctor.models.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 对应标签下的患者列表
 */
public class LabelPatientInfo {
    @SerializedName("isMore")
    public boolean isMore;
    @SerializedName("list")
    public List<PatientBrief> list;

    public static class PatientBrief {
        @SerializedName("name")
        public String name;//姓名
        @SerializedName("sex")
        public String sex;//性别

        @SerializedName("age")
        public String age;
        @SerializedName("weimaihao")
        public String weimaihao;//微麦号
        @SerializedName("idCard")
        public String idCard;
        @SerializedName("phone")
        public String phone;
        @SerializedName("addTime")
        public String addTime;//加入时间
        @SerializedName("avator")
        public String avator;//头像地址
        //患者所有的标签
        @SerializedName("tagGroups")
        public List<PatientTag> tagGroups;


        /**
         * 获取 性别 年龄
         */
        public String getSexAndAge() {
            // Sex is appended as it is, so a null sex appends the text null. Four spaces, the age
            // and its unit follow only when age is non-empty.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(sex);
            if (!TextUtils.isEmpty(age)) {
                stringBuilder.append("    ");
                stringBuilder.append(age);
                stringBuilder.append("岁");
            }
            return stringBuilder.toString();
        }


        public static class PatientTag {
            @SerializedName("tagId")
            public String tagId;//id

            @SerializedName("tagName")
            public String tagName;//标签内容

            @SerializedName("flag")
            public String flag;//是否可以改
        }

        @Override
        public int hashCode() {
            return weimaihao.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            // Objects of a different class fall back to Object identity.
            if (getClass() == obj.getClass()) {
                PatientBrief info = (PatientBrief) obj;
                return this.weimaihao.equals(info.weimaihao);
            }
            return super.equals(obj);
        }
    }
}
