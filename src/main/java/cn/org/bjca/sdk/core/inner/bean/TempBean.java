package cn.org.bjca.sdk.core.inner.bean;

import cn.org.bjca.sdk.core.utils.JsonUtils;

import java.io.Serializable;

/**
 * The type Temp bean.
 * <p>
 */
public class TempBean implements Serializable {
    /**
     * The App id.
     */
    private String appId;
    /**
     * The Business id.
     */
    private int businessId;
    /**
     * The Mssp id.
     */
    private String msspId;
    /**
     * The Open id.
     */
    private String openId;
    /**
     * The Phone num.
     */
    private String phoneNum;
    /**
     * The User id.
     */
    private String userId;

    /**
     * Instantiates a new Temp bean.
     */
    public TempBean() {
    }

    /**
     * Equals business boolean.
     *
     * @param businessId the business id
     *
     * @return the boolean
     */
    public boolean equalsBusiness(int businessId){
        // Compares by value on the primitive int; an unset businessId is 0, so equalsBusiness(0)
        // is true for a fresh bean.
        return this.businessId == businessId;
    }

    /**
     * Get app id string.
     *
     * @return the string
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Gets business id.
     *
     * @return the business id
     */
    public int getBusinessId() {
        // Held as an int here, while DataBean keeps its business id as a String.
        return businessId;
    }

    /**
     * Get mssp id string.
     *
     * @return the string
     */
    public String getMsspId() {
        return msspId;
    }

    /**
     * Get open id string.
     *
     * @return the string
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * Gets phone num.
     *
     * @return the phone num
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Get user id string.
     *
     * @return the string
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Set app id.
     *
     * @param appId the app id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Sets business id.
     *
     * @param businessId the business id
     */
    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    /**
     * Set mssp id.
     *
     * @param msspId the mssp id
     */
    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    /**
     * Set open id.
     *
     * @param openId the open id
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * 设置手机号码
     *
     * @param phoneNum phone num
     */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Set user id.
     *
     * @param userId the user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Method toJson
     *
     * 转化为JSON字符串
     *
     * @return the string
     */
    public String toJson() {
        // Serializes through JsonUtils, not Gson directly as BaseBean does, so the output follows
        // JsonUtils' rules.
        return JsonUtils.getJsonFromObject(this);
    }
}
