/*
 * Describes a patient tag by id, name and type, with id lists under both patientIds and
 * customerRegIds and an embedded PatientSelection for the chosen patients.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PatientTag {

    /**
     * 患者id列表
     */
    @SerializedName("patientIds")
    public ArrayList<String> patientIds;

    @SerializedName("customerRegIds")
    public ArrayList<String> customerRegIds;

    @SerializedName("tagId")
    public String tagId;

    @SerializedName("tagName")
    public String tagName;

    /**
     * 标签类型
     */
    @SerializedName("tagType")
    public String tagType;

    /**
     * 选择的患者
     */
    @SerializedName("patientSelect")
    public PatientSelection patientSelect;
}
