package com.renvitec.doctor.models.entity;

/**
 * One purchased service of a patient (/app/patient_purchased/get).
 */
public class AlreadyBuyServiceDetailInfo {
}
