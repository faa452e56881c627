/*
 * Collects a user's certificate state from a network reply. setValues copies status and message
 * from a NetBean<DataBean>. Only when the status is exactly "0" does it fill the name, validity
 * dates, server time, openId, tip days and device match. It also reads whether a stamp exists from
 * StampManager and packs the same values into a UserDataBean. toJson serializes the whole object
 * with Gson, including that nested copy.
 */
package cn.org.bjca.sdk.core.bean;

import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.utils.network.NetHeaderManager;
import cn.org.bjca.sdk.core.v3.manage.StampManager;
import cn.org.bjca.sdk.core.v3.bean.UserDataBean;

import com.google.gson.Gson;

import java.io.Serializable;

public class UserBean implements Serializable {

    public UserDataBean getData() {
        return data;
    }

    public void setData(UserDataBean data) {
        this.data = data;
    }

    /**
     * 有效期开始日期
     */
    private String startTime;

    /**
     * 有效期结束日期
     */
    private String endTime;
    /**
     * 服务器当前日期
     */
    private String nowTime;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 证书更新提示天数
     */
    private int certUpdateTipDay = 30;

    /**
     * 错误码，0为操作成功
     */
    private String status;
    /**
     * 错误提示信息
     */
    private String message;

    /**
     * 是否存在印章
     */
    @Deprecated
    private boolean hasStamp;

    /**
     * 是否存在印章
     */
    private boolean existsStamp;


    /**
     * Stays null until setValues sees a successful reply, and then repeats the top-level values as
     * a UserDataBean.
     */
    private UserDataBean data;

    public boolean isDeviceFit() {
        return deviceFit;
    }

    public void setDeviceFit(boolean deviceFit) {
        this.deviceFit = deviceFit;
    }

    /**
     * 证书设备绑定是否匹配
     */
    private boolean deviceFit;

    public UserBean() {
    }

    public boolean success() {

        // TextUtils.equals is null-safe, so a null status gives false; only the exact string "0"
        // counts, and "00" or " 0" do not.
        return TextUtils.equals(status, "0");
    }

    /**
     * Returns this for chaining. A null bean leaves the object unchanged. Status and message are
     * set first because success() reads status. On a failed reply the other fields keep their
     * earlier values.
     */
    public UserBean setValues(NetBean<DataBean> bean) {
        if (bean == null) return this;
        setStatus(bean.getStatus());
        setMessage(bean.getMessage());
        if (success()) {
            // A successful reply must carry data; if getData returns null here, the next line
            // throws NullPointerException.
            DataBean data = bean.getData();
            this.userName = data.getUserName();
            this.startTime = data.getStartDate();
            this.endTime = data.getEndDate();
            this.nowTime = data.getNowDate();
            this.openId = data.getOpenId();
            // Stamp existence comes from local StampManager state, not from the reply, and
            // hasStamp is kept equal to it.
            this.existsStamp = StampManager.getInstance().isStampExists();
            this.hasStamp = existsStamp;
            // Overwrites the field's default of 30 with the reply's value, even if that value is
            // 0.
            this.certUpdateTipDay = data.getCertUpdateTipDay();
            this.deviceFit = isDeviceIdMatch(data.getDeviceId());
            // Built after all fields are set, so it is a snapshot; later setter calls on this
            // UserBean do not change it.
            this.data = new UserDataBean(this.openId, userName, startTime, endTime, nowTime, existsStamp, this.deviceFit, certUpdateTipDay);
        }
        return this;
    }

    private boolean isDeviceIdMatch(String netDeviceId) {
        // Reads the "deviceId" entry of the shared network header map. If both that entry and the
        // reply's id are null, TextUtils.equals returns true, so the device counts as matching.
        String localDeviceId = (String) NetHeaderManager.getStance().getNetHeaderMap().get("deviceId");
        return TextUtils.equals(localDeviceId,netDeviceId);
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private String openId;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Deprecated
    public boolean isHasStamp() {
        return hasStamp;
    }

    @Deprecated
    public void setHasStamp(boolean hasStamp) {
        this.hasStamp = hasStamp;
    }

    public boolean isExistsStamp() {
        return existsStamp;
    }

    public void setExistsStamp(boolean existsStamp) {
        this.existsStamp = existsStamp;
    }

    public int getCertUpdateTipDay() {
        return certUpdateTipDay;
    }

    public void setCertUpdateTipDay(int certUpdateTipDay) {
        this.certUpdateTipDay = certUpdateTipDay;
    }

    public String toJson() {
        // Gson reads private fields by reflection, so the output includes data, both stamp flags
        // and deviceFit.
        return new Gson().toJson(this);
    }
}
