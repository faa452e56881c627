package com.renvitec.doctor.models.tim;

/**
 * A system notification card in an IM chat.
 */
public class WmSysNotificationData {
}
