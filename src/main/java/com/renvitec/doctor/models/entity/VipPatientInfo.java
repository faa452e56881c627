package com.renvitec.doctor.models.entity;

/**
 * The doctor's VIP patients (/circles/vip_patients).
 */
public class VipPatientInfo {
}
