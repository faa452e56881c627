package com.renvitec.doctor.models.entity;

/**
 * A reason a doctor may give for declining a consultation.
 */
public class CancelReasons {
}
