package com.renvitec.doctor.models.social;

import com.renvitec.doctor.models.entity.LabelPatientInfo;

import java.util.List;

/**
 * The patients of one label group (/circle/tag_group_patients).
 */
public class LabelPatientsModel {
    public boolean isMore;
    /**
     * Each entry is the nested PatientBrief type of LabelPatientInfo, not the full record.
     */
    public List<LabelPatientInfo.PatientBrief> list;
}
