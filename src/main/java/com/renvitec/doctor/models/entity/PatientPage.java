/*
 * Page of patients under a label: currentPage, isMore and patients of type
 * LabelPatientInfo.PatientBrief.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 标签下的患者列表
 */

public class PatientPage {

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("isMore")
    public boolean isMore;

    @SerializedName("patients")
    public List<LabelPatientInfo.PatientBrief> patients;
}
