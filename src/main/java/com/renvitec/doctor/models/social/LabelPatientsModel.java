package com.renvitec.doctor.models.social;

/**
 * The patients of one label group (/circle/tag_group_patients).
 */
public class LabelPatientsModel {
}
