/*
 * Holds one visit record: creation and visit times, discharge time, patient and doctor names,
 * department, hospital, diagnosis result and detail, record id and a list of picture links. Gson
 * maps createTime and visitDate by the names given in @SerializedName, which match the field
 * names. Accessors store and return fields unchanged.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets the record go through Java serialization; its field types are
 * long, String and ArrayList of String, all of which serialize.
 */
public class ResumeSeeHistoryEntity implements Serializable {
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    public long createTime;
    /**
     * 就诊时间
     */
    @SerializedName("visitDate")
    public long visitDate;
    /**
     * 就诊人姓名
     */
    private String childCustomerName;
    /**
     * 科室
     */
    private String departmentName;
    /**
     * 诊断详情
     */
    private String diagnosticDetail;
    /**
     * 诊断结果
     */
    private String diagnosticResult;
    /**
     * 出院时间
     */
    public long dischargedDate;
    /**
     * 医生
     */
    private String doctorName;
    /**
     * 病例信息id
     */
    private long id;
    /**
     * 医院名称
     */
    private String institutionName;
    /**
     * 病例图片链接
     */
    private ArrayList<String> picUrl;

    public String getChildCustomerName() {
        return childCustomerName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDiagnosticDetail() {
        return diagnosticDetail;
    }

    public String getDiagnosticResult() {
        return diagnosticResult;
    }

    /**
     * dischargedDate is public as well as having accessors; createTime has no accessors and is
     * reached only through its public field.
     */
    public long getDischargedDate() {
        return dischargedDate;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public long getId() {
        return id;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    /**
     * Returns the stored list itself, so caller edits change this record, and it is null when
     * never set.
     */
    public ArrayList<String> getPicUrl() {
        return picUrl;
    }

    /**
     * visitDate is public, so it can be read directly as well as through this getter.
     */
    public long getVisitDate() {
        return visitDate;
    }

    public void setChildCustomerName(String childCustomerName) {
        this.childCustomerName = childCustomerName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDiagnosticDetail(String diagnosticDetail) {
        this.diagnosticDetail = diagnosticDetail;
    }

    public void setDiagnosticResult(String diagnosticResult) {
        this.diagnosticResult = diagnosticResult;
    }

    public void setDischargedDate(long dischargedDate) {
        this.dischargedDate = dischargedDate;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setPicUrl(ArrayList<String> picUrl) {
        this.picUrl = picUrl;
    }

    public void setVisitDate(long visitDate) {
        this.visitDate = visitDate;
    }
}
