package com.renvitec.doctor.models.entity;

/**
 * A page of team consultations (/teamadvice/services/new); a patient's own list
 * (/dprs/patient_order/team/list) comes as ListBean rows, each a team group chat.
 */
public class TeamServiceInfo extends PatientConsultList {

    /**
     * Adds no fields; each row is a PatientConsultItem.
     */
    public static class ListBean extends PatientConsultList.PatientConsultItem {
    }
}
