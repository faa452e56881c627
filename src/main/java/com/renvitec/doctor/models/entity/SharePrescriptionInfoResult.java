package com.renvitec.doctor.models.entity;

/**
 * A prescription's detail and share card.
 */
public class SharePrescriptionInfoResult {
}
