package com.renvitec.doctor.models.entity.sync;

/**
 * The push registration the push platform keeps for a doctor's device (hmuId is the phone).
 */
public class PushUserInfo {
    public String hmuId;
    public String terminalType;
    public String deviceId;
    public String pushChannel;
    public String cid;
    public String channelCode;

    /**
     * Stores all six values exactly as given, with no checks; null or empty strings pass through
     * unchanged.
     */
    public PushUserInfo(String hmuId, String terminalType, String deviceId, String pushChannel, String cid, String channelCode) {
        this.hmuId = hmuId;
        this.terminalType = terminalType;
        this.deviceId = deviceId;
        this.pushChannel = pushChannel;
        this.cid = cid;
        this.channelCode = channelCode;
    }
}
