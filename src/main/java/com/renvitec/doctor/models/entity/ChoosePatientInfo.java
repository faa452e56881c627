/*
 * One patient row from a patient-list response, mapped by Gson through the SerializedName keys,
 * with an optional list of typed tags.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 患者列表-Data
 */
public class ChoosePatientInfo implements Serializable {

    @SerializedName("customerPatientId")
    public String customerPatientId;
    @SerializedName("patientId")
    public String patientId;
    @SerializedName("patientName")
    public String patientName;
    @SerializedName("patientRegId")
    private String patientRegId;   //患者注册id

    /**
     * Chooses the ID by ifNewVersion: "1" returns patientId, and any other value, null included,
     * returns the stored patientRegId; with patientId "p1" and patientRegId "r1" that gives "p1"
     * when ifNewVersion is "1" and "r1" otherwise.
     */
    public String getPatientRegId() {
        if ("1".equals(ifNewVersion)) {
            return patientId;
        } else {
            return patientRegId;
        }
    }

    /**
     * Returns the received patientRegId whatever ifNewVersion holds.
     */
    public String getRealPatientRegId() {
        return patientRegId;
    }

    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("isFocus")
    public String isFocus;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("remark")
    public String remark;
    @SerializedName("ifNewVersion")
    public String ifNewVersion;
    @SerializedName("age")
    public String age;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("sex")
    public int sex;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("ifSelected")
    public int ifSelected;   //0,1已选中不可点击
    @SerializedName("patientTags")
    public List<PatientTagsBean> patientTags;  //标签
    @SerializedName("showName")
    public String showName;  //显示的用户姓名称呼

    public static class PatientTagsBean implements Serializable {
        /**
         * tagName : 糖尿病
         * tagType : 0
         */

        @SerializedName("tagName")
        public String tagName;
        @SerializedName("tagType")
        public int tagType;
    }
}
