package com.renvitec.doctor.models.entity;

/**
 * The doctor's business card (/me/card).
 */
public class BusinessCardInfo {
}
