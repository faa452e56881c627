/*
 * Request body adding a doctor's custom tag names to one patient, identified by patient id and
 * registration id.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//支持医生为患者自定义标签
public class PatientTagUpdate {
    @SerializedName("tagNames")
    public List<String> tagNames;//当前医生为患者新增的自定义标签
    @SerializedName("customerRegId")
    public String customerRegId; //患者微麦号
    @SerializedName("patientId")
    public String patientId; //新增的标签对应的患者ID
}
