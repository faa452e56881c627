/*
 * Serializable value object describing one call-signalling event. The int business type says what
 * happened, and the other fields carry the room, the sender and target identities, and doctor and
 * patient display details. Every field except the type is a plain property with a getter and
 * setter and no checks, so unset strings stay null and numbers stay zero. toString prints only the
 * type and the id and sender fields, not the doctor and patient details.
 */
package com.tencent.qcloud.tim.uikit.entity;

import java.io.Serializable;

public class VideoCommand implements Serializable {

    /**
     * Codes 0 to 7 are distinct, so one int names the event kind; nothing here limits businessType
     * to them.
     */
    public static final int TYPE_QUIT = 0;//退出 or 取消
    public static final int TYPE_INVITE = 1;
    public static final int TYPE_REJECT = 2;
    public static final int TYPE_ACCEPT = 3;
    public static final int TYPE_BUSY = 4;
    public static final int TYPE_NOT_RESPONSE = 5;

    public static final int TYPE_VOICE_INVITE = 6;//发起语音通话邀请
    public static final int TYPE_SWITCH_VOICE = 7;//切换音频通话

    /**
     * The -1 initializer is replaced at once, because the only constructor assigns its argument,
     * whatever int it is.
     */
    private int businessType = -1;

    /**
     * An event type must be supplied up front, because there is no constructor without arguments.
     */
    public VideoCommand(int type) {
        this.businessType = type;
    }

    private String avatar;
    private String roomId;
    private String senderName;
    private String senderId;
    private String senderDeviceId;
    private String orderId;
    private String targetDeviceId;
    private String groupId;
    private String doctorName;
    private String patientName;
    /**
     * Plain int with no codes defined in this class; it reads 0 when never set.
     */
    private int patientSex;
    /**
     * Age is held as text, so any format or unit comes from whoever sets it.
     */
    private String patientAge;
    private String doctorSectionName;
    private String patientAvatar;
    private String doctorAvatar;
    /**
     * Defaults to 0 until set; no unit is fixed in this class.
     */
    private long videoDuration;

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTargetDeviceId() {
        return targetDeviceId;
    }

    public void setTargetDeviceId(String targetDeviceId) {
        this.targetDeviceId = targetDeviceId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderDeviceId() {
        return senderDeviceId;
    }

    public void setSenderDeviceId(String senderDeviceId) {
        this.senderDeviceId = senderDeviceId;
    }

    public int getBusinessType() {
        return businessType;
    }


    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getDoctorSectionName() {
        return doctorSectionName;
    }

    public void setDoctorSectionName(String doctorSectionName) {
        this.doctorSectionName = doctorSectionName;
    }

    public String getPatientAvatar() {
        return patientAvatar;
    }

    public void setPatientAvatar(String patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    /**
     * The type stays mutable after construction: setting TYPE_ACCEPT on an instance built with
     * TYPE_INVITE changes getBusinessType from 1 to 3.
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Null strings print inside the quotes as null, e.g. roomId='null', because string
     * concatenation renders null that way.
     */
    @Override
    public String toString() {
        return "VideoCommand{" +
                "businessType=" + businessType +
                ", avatar='" + avatar + '\'' +
                ", roomId='" + roomId + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderDeviceId='" + senderDeviceId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", targetDeviceId='" + targetDeviceId + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }


}
