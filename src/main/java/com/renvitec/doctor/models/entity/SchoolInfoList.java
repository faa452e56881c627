/*
 * The JSON key schoolType fills schoolInfos, a list of SchoolInfo.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolInfoList {

    @SerializedName("schoolType")
    public List<SchoolInfo> schoolInfos;
}
