package com.renvitec.doctor.models.entity;

/**
 * One notification switch of the doctor.
 */
public class NotifySettingInfo {
    /** the app the switch belongs to (NotifySettingActivity.ServiceType) */
    public String serviceType;
    /** what is notified (NotifySettingActivity.NoticeType) */
    public String noticeType;
    /** "1" on, "0" off */
    public String status;
}
