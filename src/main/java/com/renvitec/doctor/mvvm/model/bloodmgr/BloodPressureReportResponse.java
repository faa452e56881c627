/*
 * Wraps a single BloodPressureReport, held in a public field that also has a getter and setter.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

public class BloodPressureReportResponse {
    /**
     * Null until it is set, so callers should check it before use.
     */
    public BloodPressureReport bloodPressureReportDTO;

    public BloodPressureReport getBloodPressureReportDTO() {
        return bloodPressureReportDTO;
    }

    public void setBloodPressureReportDTO(BloodPressureReport bloodPressureReportDTO) {
        this.bloodPressureReportDTO = bloodPressureReportDTO;
    }
}
