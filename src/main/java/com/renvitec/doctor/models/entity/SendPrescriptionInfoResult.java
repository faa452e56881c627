package com.renvitec.doctor.models.entity;

/**
 * The answer of sending a prescription card (/flup/saveAndPushMsgInfo).
 */
public class SendPrescriptionInfoResult {

    /** whether the card reached the patient */
    public boolean success;

    /** the web page of the sent prescription */
    public String doctorRecipeUrl;
}
