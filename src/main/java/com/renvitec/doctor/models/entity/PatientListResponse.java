/*
 * Gson model of a patient-list response: the patients, plus an int flag telling whether all
 * friends are selected.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PatientListResponse {
    @SerializedName("patients")
    public ArrayList<ChoosePatientInfo> patientInfos;//点击全选按钮，这里会返回服务器筛选过了所有患者
    @SerializedName("ifSelectAll")
    public int ifSelectAll;//当前是否全选所有好友
}
