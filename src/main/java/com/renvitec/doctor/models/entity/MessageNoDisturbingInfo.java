/*
 * Gson model of do-not-disturb settings: on/off state, start time, an interval and a span in
 * minutes.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 移动健康消息免打扰信息
 */
public class MessageNoDisturbingInfo {
    /**
     * state : 开启开关(0-关闭,1-开启)
     * startTime : 开始时间(前端选择的开始时间)
     * timeInterval :
     * spanMinutes : 结束时间(前端根据开始时间加上20分钟)
     * 说明：微信指定免打扰20分钟，为了兼容后端的不定时所以结束时间用前端获取到的时间直接通知后端
     */
    @SerializedName("state")
    public String state;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("timeInterval")
    public String timeInterval;
    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("spanMinutes")
    public int spanMinutes;
}
