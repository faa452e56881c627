package com.renvitec.doctor.models.entity;

/**
 * Whether the doctor has a password set, for the settings page.
 */
public class PasswordConfigInfo {
}
