package com.renvitec.doctor.models.entity;

/**
 * The answer of sending a prescription card (/flup/saveAndPushMsgInfo).
 */
public class SendPrescriptionInfoResult {
}
