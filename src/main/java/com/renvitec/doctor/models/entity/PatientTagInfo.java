package com.renvitec.doctor.models.entity;

/**
 * A patient label or group to choose patients by.
 */
public class PatientTagInfo {
}
