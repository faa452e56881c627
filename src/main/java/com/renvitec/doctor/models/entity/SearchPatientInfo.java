package com.renvitec.doctor.models.entity;

/**
 * Patients found for a search key (/flup/patients/query).
 */
public class SearchPatientInfo extends PatientPage {
}
