package com.renvitec.doctor.models.entity;

/**
 * The answer of saving a notification switch: the state the switch now has.
 */
public class NotifySettingSaveInfo {
    /**
     * Same values as NotifySettingInfo: status "1" is on, "0" off.
     */
    public String noticeType;
    public String status;
}
