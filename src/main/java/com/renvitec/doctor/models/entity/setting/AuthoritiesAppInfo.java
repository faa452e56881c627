package com.renvitec.doctor.models.entity.setting;

/**
 * An app the doctor authorised, and its detail.
 */
public class AuthoritiesAppInfo {
}
