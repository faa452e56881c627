package com.renvitec.doctor.models.entity;

/**
 * A page of patients who bought a service (/app/patient_purchased/query).
 */
public class AlreadyBuyPatientListInfo {
}
