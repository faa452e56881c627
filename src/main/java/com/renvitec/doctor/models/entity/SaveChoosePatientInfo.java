package com.renvitec.doctor.models.entity;

/**
 * Patients already chosen for a web or share flow.
 */
public class SaveChoosePatientInfo {
}
