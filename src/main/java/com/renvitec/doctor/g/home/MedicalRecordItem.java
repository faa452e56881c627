/*
 * Copies five fields of a patient health record into the mr-prefixed display fields, for example
 * zhenduanmc into mrConclusion and detailUrl into mrUrl.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.PatientInfo;

public class MedicalRecordItem {
    public String mrDepartment;
    public String mrConclusion;
    public String mrDate;
    public String mrHospital;
    public String mrUrl;

    public MedicalRecordItem(PatientInfo.PatientHealthRecord data) {
        mrConclusion = data.zhenduanmc;
        mrDepartment = data.keshimc;
        mrHospital = data.yiyuanmc;
        mrDate = data.jiuzhensj;
        mrUrl = data.detailUrl;
    }
}
