package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * <b>功能描述： 业务信息bean，实现序列化</b>
 * <p>
 */

public class BusinessBean implements Serializable {
    /**
     * Keeps a fixed stream identity so instances serialized before a field change can still be
     * read back; change it only when old data should be rejected.
     */
    private static final long serialVersionUID = 830641279082722733L;
    /**
     * 印章图片数据
     */
    private String stampPic;
    /**
     * 用户姓名
     */
    private String name;
    /**
     * 印章编号
     */
    private String stamp;
    /**
     * 激活码
     */
    private String activeCode;
    /**
     * 应用id
     */
    private String appId;
    /**
     * 证件号码
     */
    private String cardNum;
    /**
     * 证件类型
     */
    private String cardType;
    /**
     * 结束日期
     */
    private String endDate;
    /**
     * 是否有图片
     */
    private int hasImage;
    /**
     * 用户OpenId
     */
    private String openId;
    /**
     * 用户手机
     */
    private String phoneNum;
    /**
     * 印章类型
     */
    private String stampType;
    /**
     * 开始日期
     */
    private String startDate;
    /**
     * 用户id
     */
    private String userId;

    /**
     * Instantiates a new Business bean.
     */
    public BusinessBean() {
    }

    /**
     * Get active code string.
     *
     * @return the string
     */
    public String getActiveCode() {
        return activeCode;
    }

    /**
     * Gets app id.
     *
     * @return the app id
     */
    public String getAppId() {
        return appId;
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
     * Gets end date.
     *
     * @return the end date
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * Gets has image.
     *
     * @return the has image
     */
    public int getHasImage() {
        return hasImage;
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
     * Gets user id.
     *
     * @return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets active code.
     *
     * @param activeCode the active code
     */
    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    /**
     * Sets app id.
     *
     * @param appId the app id
     */
    public void setAppId(String appId) {
        this.appId = appId;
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
     * Sets end date.
     *
     * @param endDate the end date
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Sets has image.
     *
     * @param hasImage the has image
     */
    public void setHasImage(int hasImage) {
        this.hasImage = hasImage;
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
     * Sets user id.
     *
     * @param userId the user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
