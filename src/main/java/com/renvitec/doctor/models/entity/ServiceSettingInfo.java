package com.renvitec.doctor.models.entity;

/**
 * The doctor's service settings (prices, open services).
 */
public class ServiceSettingInfo {
}
