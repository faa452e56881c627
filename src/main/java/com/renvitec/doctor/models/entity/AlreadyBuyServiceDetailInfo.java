/*
 * Holds one purchased service, the patient who bought it, and its two counts as plain public
 * fields.
 */
package com.renvitec.doctor.models.entity;

/**
 * One purchased service of a patient (/app/patient_purchased/get).
 */
public class AlreadyBuyServiceDetailInfo {
    public String serviceName;
    public String serviceTime;
    public String patientId;
    public String name;
    public String sex;
    public String avatar;
    public String label;
    public String content;
    public int totalCount;
    public int lastCount;
}
