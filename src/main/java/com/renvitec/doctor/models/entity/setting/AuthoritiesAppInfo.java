package com.renvitec.doctor.models.entity.setting;

/**
 * TODO
 */
public class AuthoritiesAppInfo {
}
