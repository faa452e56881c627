/*
 * Maps the JSON key doctorEducations onto schoolInfos, a list of SchoolInfo entries.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorEducationInfo {

    @SerializedName("doctorEducations")
    public List<SchoolInfo> schoolInfos;
}
