package com.renvitec.doctor.models.entity;

/**
 * A page of patients' comments on the doctor (/me/patient_comments).
 */
public class MyEvaluationInfo {
}
