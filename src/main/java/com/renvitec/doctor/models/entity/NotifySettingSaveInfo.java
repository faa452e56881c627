package com.renvitec.doctor.models.entity;

/**
 * The answer of saving a notification switch.
 */
public class NotifySettingSaveInfo {
}
