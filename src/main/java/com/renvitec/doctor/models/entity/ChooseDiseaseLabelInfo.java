/*
 * Gson model with two DiseaseLabelInfo lists: the tags the system recommends and the tags the
 * patient chose.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 患者选择的选择的标签
 */
public class ChooseDiseaseLabelInfo {
    @SerializedName("recommendTags")
    public ArrayList<DiseaseLabelInfo> recommendTags;//推荐标签
    @SerializedName("patientTags")
    public ArrayList<DiseaseLabelInfo> patientTags;//患者选择的标签
}
