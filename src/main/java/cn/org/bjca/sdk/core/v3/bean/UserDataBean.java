/*
 * Holds one user's certificate data as a Serializable bean and derives enableUpdateCert from the
 * current time, the end time and a tip-day threshold. Only the full constructor derives that flag;
 * the setters store values without recomputing it.
 */
package cn.org.bjca.sdk.core.v3.bean;

import cn.org.bjca.sdk.core.utils.CommUtils;

import java.io.Serializable;

/**
 * 用户数据实体
 */
public class UserDataBean implements Serializable {
    private String openId;
    private String userName;
    private String startTime;
    private String endTime;
    private String nowTime;
    private boolean existsStamp;
    private boolean deviceFit;
    /**
     * The threshold in days is 30 unless the full constructor or the setter changes it. The no-arg
     * constructor keeps 30 and leaves enableUpdateCert false.
     */
    private int certUpdateTipDay = 30;
    private boolean enableUpdateCert;

    public UserDataBean() {
    }

    public UserDataBean(String openId, String userName, String startTime, String endTime, String nowTime, boolean existsStamp, boolean deviceFit, int certUpdateTipDay) {
        this.openId = openId;
        this.userName = userName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.nowTime = nowTime;
        this.existsStamp = existsStamp;
        this.deviceFit = deviceFit;
        this.certUpdateTipDay = certUpdateTipDay;
        // This call must come after every assignment, because it reads nowTime, endTime and
        // certUpdateTipDay through the getters.
        refreshEnableUpdateCert();
    }

    public int getCertUpdateTipDay() {
        return certUpdateTipDay;
    }

    public void setCertUpdateTipDay(int certUpdateTipDay) {
        // Changing the threshold here does not recompute enableUpdateCert; call
        // setEnableUpdateCert if the flag must follow.
        this.certUpdateTipDay = certUpdateTipDay;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public boolean isExistsStamp() {
        return existsStamp;
    }

    public void setExistsStamp(boolean existsStamp) {
        this.existsStamp = existsStamp;
    }

    public boolean isDeviceFit() {
        return deviceFit;
    }

    public void setDeviceFit(boolean deviceFit) {
        this.deviceFit = deviceFit;
    }

    public boolean isEnableUpdateCert() {
        return enableUpdateCert;
    }

    public void setEnableUpdateCert(boolean enableUpdateCert) {
        this.enableUpdateCert = enableUpdateCert;
    }

    // 距离证书到期的天数小于提示天数时，允许更新证书
    private void refreshEnableUpdateCert() {
        // The comparison is strict, and the interval comes from CommUtils.getIntervalDay on the
        // two time strings. With an interval of 10 and a tip day of 30, 10 < 30 gives true; an
        // interval of exactly 30 gives false.
        enableUpdateCert = CommUtils.getIntervalDay(getNowTime(), getEndTime()) < getCertUpdateTipDay();
    }

}
