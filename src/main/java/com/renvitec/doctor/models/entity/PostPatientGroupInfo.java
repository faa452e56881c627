package com.renvitec.doctor.models.entity;

/**
 * The answer of saving a patient group.
 */
public class PostPatientGroupInfo {
}
