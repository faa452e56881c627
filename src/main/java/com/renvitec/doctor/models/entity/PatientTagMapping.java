package com.renvitec.doctor.models.entity;

import java.util.List;

/**
 * The disease labels set on one patient of a doctor (/dpm/doctor_patient_tag/mapping_update_batch).
 */
public class PatientTagMapping {
    public String customerRegId;
    public String patientId;
    /**
     * The patient's labels by name, as in PatientGroupInfo.tagNames.
     */
    public List<String> tagNames;
}
