package com.renvitec.doctor.models.entity;

/**
 * One notification switch of the doctor.
 */
public class NotifySettingInfo {
}
