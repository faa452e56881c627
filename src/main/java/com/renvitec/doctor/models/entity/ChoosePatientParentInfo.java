package com.renvitec.doctor.models.entity;

/**
 * The patients of a label, for choosing.
 */
public class ChoosePatientParentInfo {
}
