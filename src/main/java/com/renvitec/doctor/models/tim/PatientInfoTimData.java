package com.renvitec.doctor.models.tim;

/**
 * The patient-info card sent in an IM chat.
 */
public class PatientInfoTimData {
}
