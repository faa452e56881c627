package com.renvitec.doctor.models.entity;

/**
 * A page of the followed patients' news (/circles/new/totalPatients).
 */
public class PatientsReportedInfo {
}
