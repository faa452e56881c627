/*
 * Gson model of a doctor's profile: school, hospital and office names, title, area, skill and
 * intro texts, photo, review statuses, and a list of practice institutions. Both the profile and
 * each PracticeInfo render themselves as JSON through a fresh Gson in toString.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 医生个人信息
 *
 */
public class PersonalInfo {
    @SerializedName("name")
    public String name;               // 名称
    @SerializedName("schoolName")
    public String schoolName;         // 毕业院校
    @SerializedName("hospitalName")
    public String hospitalName;       // 医院名称
    @SerializedName("hospitalCode")
    public String hospitalCode;       // 医院代码
    @SerializedName("officeName")
    public String officeName;         // 科室名称
    @SerializedName("title")
    public String title;              // 职称
    @SerializedName("area")
    public String area;               // 地区
    @SerializedName("skill")
    public String skill;              // 擅长
    @SerializedName("intro")
    public String intro;              // 简介
    @SerializedName("photo")
    public String photo;             // 图片地址
    /**
     * The JSON key medicalPractices fills this list. To find the current institution, scan it for
     * isCurrentPractice equal to 1.
     */
    @SerializedName("medicalPractices")
    public List<PracticeInfo> medicalPracticesInfoList;       // 执业机构信息列表
    @SerializedName("certificationStatus")
    public String certificationStatus;
    @SerializedName("photoStatus")
    public String photoStatus;       //  头像审核 0：①没传头像②头像正在审核中 ; 1：头像审核通过；
    @SerializedName("skillStatus")
    public String skillStatus;      //  擅长与简介审核：0：①没有填写②擅长与简介正在审核。1：擅长与简介审核通过。,
    @SerializedName("introStatus")
    public String introStatus;      //  简介

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    public static class PracticeInfo {
        @SerializedName("practiceId")
        public String practiceId;          // 执业机构id

        @SerializedName("institutionId")
        public String institutionId;       // 机构id

        @SerializedName("institutionName")
        public String institutionName;     // 机构名称

        @SerializedName("departmentName")
        public String departmentName;      // 科室名称

        @SerializedName("departmentId")
        public String departmentId;        // 科室ID

        /**
         * Primitive int initialised to 0, so a missing key leaves 0, which counts as not current.
         */
        @SerializedName("isCurrentPractice")
        public int isCurrentPractice=0;      // 当前执业机构 标志位：1=当前机构                   ,null=非当前机构

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
