/*
 * Holds one education record: school and specialty ids, school name, grade fields and entrance
 * year, all as strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 毕业学校信息
 */
public class SchoolInfo {

    @SerializedName("educationId")
    public String educationId;

    @SerializedName("entranceYear")
    public String entranceYear;

    @SerializedName("gradeName")
    public String gradeName;

    @SerializedName("schoolGrade")
    public String schoolGrade;

    @SerializedName("schoolId")
    public String schoolId;

    @SerializedName("schoolName")
    public String schoolName;

    @SerializedName("specialtyId")
    public String specialtyId;

    /**
     * Returns the record as JSON from a new default Gson, leaving out null fields.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
