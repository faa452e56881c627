package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The departments whose business cards the doctor can send (/patients/doctor/offices).
 */
public class DepartmentBusinessCardInfo {
    /**
     * SerializedName pins the JSON keys, so renaming a field or minifying keeps parsing.
     */
    @SerializedName("offices")
    public List<OfficeBean> offices;

    public static class OfficeBean {
        @SerializedName("officeId")
        public String officeId;
        @SerializedName("officeName")
        public String officeName;
    }
}
