/*
 * Describes one health record as Gson decodes it: an identifier, a name, a hospital, a save time
 * and a doctor URL, all kept as plain strings with matching getters and setters.
 */
package com.renvitec.doctor.order.dto;

import com.google.gson.annotations.SerializedName;

public class HealthRecord {
    /**
     * HealthRecord is the element type of healthRecordList in both LockedOrder.IllnessDetail and
     * OrderInfo.IllnessDesc.
     */
    @SerializedName("doctorUrl")
    public String doctorUrl;
    @SerializedName("healthRecordId")
    public String healthRecordId;
    @SerializedName("healthRecordName")
    public String healthRecordName;
    @SerializedName("hospitalName")
    public String hospitalName;
    /**
     * saveTime is stored as the raw JSON string and is not parsed here, so callers must interpret
     * its format.
     */
    @SerializedName("saveTime")
    public String saveTime;

    public String getDoctorUrl() {
        return doctorUrl;
    }

    public String getHealthRecordId() {
        return healthRecordId;
    }

    public String getHealthRecordName() {
        return healthRecordName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setDoctorUrl(String doctorUrl) {
        this.doctorUrl = doctorUrl;
    }

    public void setHealthRecordId(String healthRecordId) {
        this.healthRecordId = healthRecordId;
    }

    public void setHealthRecordName(String healthRecordName) {
        this.healthRecordName = healthRecordName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
}
