package com.renvitec.doctor.models.entity;

/**
 * The departments whose business cards the doctor can send (/patients/doctor/offices).
 */
public class DepartmentBusinessCardInfo {
}
