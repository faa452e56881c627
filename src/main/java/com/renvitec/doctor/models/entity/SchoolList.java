/*
 * Serves both school and specialty lists: alternate names let Gson read schools or specialties
 * into mBeanList, schoolId or specialtyId into code, and schoolName or specialtyName into name.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 学校或专业信息
 */
public class SchoolList {

    @SerializedName(alternate = {"specialties"}, value = "schools")
    public List<SchoolCode> mBeanList;

    public static class SchoolCode {

        @SerializedName(alternate = {"specialtyId"}, value = "schoolId")
        public String code;

        @SerializedName(alternate = {"specialtyName"}, value = "schoolName")
        public String name;
    }
}
