package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <b>服务请求传递的数据bean</b>
 * <p>
 */
public class DataBean implements Serializable {
    /**
     * 验证码
     */
    private String authCode;
    /**
     * 业务id
     */
    private String bussinessId;
    /**
     * 印章图片数据
     */
    private String stampPic;
    /**
     * 印章编号
     */
    private String stamp;
    /**
     * 印章类型
     */
    private String stampType;
    /**
     * 已签名的印章
     */
    private String stampSigned;
    /**
     * 业务类型
     */
    private String type;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 描述信息
     */
    private String description;
    /**
     * 业务组id
     */
    private String businessGroupId;
    /**
     * 证件号码
     */
    private String cardNum;
    /**
     * 证件类型
     */
    private String cardType;
    /**
     * 证书信息中的开始时间
     */
    private String startDate;
    /**
     * 证书信息中的失效时间
     */
    private String endDate;
    /**
     * 证件类型描述
     */
    private String idTypeDes;
    /**
     * 是否已有证书
     */
    private boolean hasCert;
    /**
     * MSSP的appid
     */
    private String msspAppId;
    /**
     * 姓名
     */
    private String name;
    /**
     * 单位
     */
    private String unit;
    /**
     * 当前日期
     */
    private String nowDate;
    /**
     * 用户OpenId
     */
    private String openId;
    /**
     * 签名结果提交类型
     */
    private String submitSignResultType;
    /**
     * 客户端id
     */
    private String clientId;
    /**
     * 用户名字
     */
    private String userName;
    /**
     * 批量签名时，用户的签名数据的唯一id
     */
    private List<String> uniqueIds;
    /**
     * 批量签名时，用户的签名数据签名失败的唯一id
     */
    private List<String> failureUniqueIds;
    /**
     * 自签会话信息
     */
    private SelfSignBean selfSignSession;
    /**
     * 是否自签
     */
    private boolean selfSign;
    /**
     *签名总数量；
     */
    private int signTotal = 0;
    /**
     * 用户手机号
     */
    private String phoneNum;
    /**
     * 证书更新提醒天数
     */
    private int certUpdateTipDay = 30;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 性别
     */
    private String sex;

    /**
     * Gets auth code.
     *
     * @return the auth code
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * Get business group id string.
     *
     * @return the string
     */
    public String getBusinessGroupId() {
        return businessGroupId;
    }

    /**
     * Gets bussiness id.
     *
     * @return the bussiness id
     */
    public String getBussinessId() {
        return bussinessId;
    }

    /**
     * Gets card num.
     *
     * @return the card num
     */
    public String getCardNum() {
        return cardNum;
    }

    /**
     * Gets card type.
     *
     * @return the card type
     */
    public String getCardType() {
        return cardType;
    }

    /**
     * Gets cert update tip day.
     *
     * @return the cert update tip day
     */
    public int getCertUpdateTipDay() {
        return certUpdateTipDay;
    }

    /**
     * Get client id string.
     *
     * @return the string
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets device id.
     *
     * @return the device id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Gets end date.
     *
     * @return the end date
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * 批量签名时，用户的签名数据签名失败的唯一id
     *
     * @return the failure unique ids
     */
    public List<String> getFailureUniqueIds() {
        // Returns the stored list itself, so changes by the caller show up in this bean; may be
        // null if never set.
        return failureUniqueIds;
    }

    /**
     * Gets id type des.
     *
     * @return the id type des
     */
    public String getIdTypeDes() {
        return idTypeDes;
    }

    /**
     * Gets mssp app id.
     *
     * @return the mssp app id
     */
    public String getMsspAppId() {
        return msspAppId;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets now date.
     *
     * @return the now date
     */
    public String getNowDate() {
        return nowDate;
    }

    /**
     * Gets open id.
     *
     * @return the open id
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
     * Gets self sign session.
     *
     * @return the self sign session
     */
    public SelfSignBean getSelfSignSession() {
        return selfSignSession;
    }

    /**
     * Gets sex.
     *
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * Gets sign total.
     *
     * @return the sign total
     */
    public int getSignTotal() {
        return signTotal;
    }

    /**
     * Gets stamp.
     *
     * @return the stamp
     */
    public String getStamp() {
        return stamp;
    }

    /**
     * Gets stamp pic.
     *
     * @return the stamp pic
     */
    public String getStampPic() {
        return stampPic;
    }

    /**
     * Gets stamp signed.
     *
     * @return the stamp signed
     */
    public String getStampSigned() {
        return stampSigned;
    }

    /**
     * Gets stamp type.
     *
     * @return the stamp type
     */
    public String getStampType() {
        return stampType;
    }

    /**
     * Gets start date.
     *
     * @return the start date
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Get submit sign result type string.
     *
     * @return the string
     */
    public String getSubmitSignResultType() {
        return submitSignResultType;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Get unique ids list.
     *
     * 批量签名时，用户的签名数据的唯一id
     *
     * @return the list
     */
    public List<String> getUniqueIds() {
        // Returns the stored list itself and may be null; its order is whatever the setter
        // received.
        return uniqueIds;
    }

    /**
     * Gets unit.
     *
     * @return the unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Gets user id.
     *
     * @return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Gets user name.
     *
     * @return the user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Is has cert boolean.
     *
     * @return the boolean
     */
    public boolean isHasCert() {
        // Boolean fields default to false when absent from incoming data.
        return hasCert;
    }

    /**
     * Is self sign boolean.
     *
     * @return the boolean
     */
    public boolean isSelfSign() {
        return selfSign;
    }

    /**
     * Sets auth code.
     *
     * @param authCode the auth code
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Set business group id.
     *
     * @param businessGroupId the business group id
     */
    public void setBusinessGroupId(String businessGroupId) {
        this.businessGroupId = businessGroupId;
    }

    /**
     * Sets bussiness id.
     *
     * @param bussinessId the bussiness id
     */
    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    /**
     * Sets card num.
     *
     * @param cardNum the card num
     */
    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * Sets card type.
     *
     * @param cardType the card type
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Sets cert update tip day.
     *
     * @param certUpdateTipDay the cert update tip day
     */
    public void setCertUpdateTipDay(int certUpdateTipDay) {
        this.certUpdateTipDay = certUpdateTipDay;
    }

    /**
     * Set client id.
     *
     * @param clientId the client id
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Sets description.
     *
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets device id.
     *
     * @param deviceId the device id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Sets end date.
     *
     * @param endDate the end date
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Set failure unique ids.
     *
     * @param failureUniqueIds the failure unique ids
     */
    public void setFailureUniqueIds(List<String> failureUniqueIds) {
        this.failureUniqueIds = failureUniqueIds;
    }

    /**
     * Sets has cert.
     *
     * @param hasCert the has cert
     */
    public void setHasCert(boolean hasCert) {
        this.hasCert = hasCert;
    }

    /**
     * Sets id type des.
     *
     * @param idTypeDes the id type des
     */
    public void setIdTypeDes(String idTypeDes) {
        this.idTypeDes = idTypeDes;
    }

    /**
     * Sets mssp app id.
     *
     * @param msspAppId the mssp app id
     */
    public void setMsspAppId(String msspAppId) {
        this.msspAppId = msspAppId;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets now date.
     *
     * @param nowDate the now date
     */
    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    /**
     * Sets open id.
     *
     * @param openId the open id
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Sets phone num.
     *
     * @param phoneNum the phone num
     */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Sets self sign.
     *
     * @param selfSign the self sign
     */
    public void setSelfSign(boolean selfSign) {
        this.selfSign = selfSign;
    }

    /**
     * Set self sign session.
     *
     * @param selfSignSession the self sign session
     */
    public void setSelfSignSession(SelfSignBean selfSignSession) {
        this.selfSignSession = selfSignSession;
    }

    /**
     * Sets sex.
     *
     * @param sex the sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Sets sign total.
     *
     * @param signTotal the sign total
     */
    public void setSignTotal(int signTotal) {
        this.signTotal = signTotal;
    }

    /**
     * Sets stamp.
     *
     * @param stamp the stamp
     */
    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    /**
     * Sets stamp pic.
     *
     * @param stampPic the stamp pic
     */
    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    /**
     * Sets stamp signed.
     *
     * @param stampSigned the stamp signed
     */
    public void setStampSigned(String stampSigned) {
        this.stampSigned = stampSigned;
    }

    /**
     * Sets stamp type.
     *
     * @param stampType the stamp type
     */
    public void setStampType(String stampType) {
        this.stampType = stampType;
    }

    /**
     * Sets start date.
     *
     * @param startDate the start date
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Set submit sign result type.
     *
     * @param submitSignResultType the submit sign result type
     */
    public void setSubmitSignResultType(String submitSignResultType) {
        this.submitSignResultType = submitSignResultType;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Set unique ids.
     *
     * @param uniqueIds the unique ids
     */
    public void setUniqueIds(List<String> uniqueIds) {
        // Stores the caller's list reference without copying it.
        this.uniqueIds = uniqueIds;
    }

    /**
     * Sets unit.
     *
     * @param unit the unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Sets user id.
     *
     * @param userId the user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets user name.
     *
     * @param userName the user name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A non-static inner class, so each instance holds a reference to the enclosing DataBean.
     */
    private class SelfSignBean implements Serializable {
        private String clientId;
        private String clientName;
        private String endTime;
        private List<String> sysTags;

        public SelfSignBean() {
        }

        /**
         * Get client id string.
         *
         * @return the string
         */
        public String getClientId() {
            return clientId;
        }

        /**
         * Get client name string.
         *
         * @return the string
         */
        public String getClientName() {
            return clientName;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns the stored list itself, or null when never set.
         */
        public List<String> getSysTags() {
            return sysTags;
        }

        /**
         * Set client id.
         *
         * @param clientId the client id
         */
        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        /**
         * Set client name.
         *
         * @param clientName the client name
         */
        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setSysTags(List<String> sysTags) {
            this.sysTags = sysTags;
        }
    }
}
