package com.renvitec.doctor.models.entity;

import java.util.List;

/**
 * A page of patients who bought a service (/app/patient_purchased/query).
 */
public class AlreadyBuyPatientListInfo {
    /**
     * True while another page follows this one.
     */
    public boolean isMore;
    public List<Patient> list;

    public static class Patient {
        /**
         * orderId identifies the purchase; patientId identifies the patient.
         */
        public String orderId;
        public String patientId;
        public String name;
        public String sex;
        public String age;
        public String avatar;
        public String buyTime;
    }
}
