package com.renvitec.doctor.models.entity;

/**
 * TODO
 */
public class TeamServiceInfo {

    public static class PatientConsultItem {
    }
}
