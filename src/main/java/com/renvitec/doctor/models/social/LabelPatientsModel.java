package com.renvitec.doctor.models.social;

/**
 * TODO
 */
public class LabelPatientsModel {
}
