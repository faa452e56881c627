package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * 用户内部类型业务bean
 * <p>
 */
public class UserInnerBean implements Serializable {
    /**
     * Fixed stream identity so stored instances stay readable across field edits; change it only
     * to reject old data.
     */
    private static final long serialVersionUID = -1741855389480482468L;
    /**
     * 别名
     */
    private String alias;
    /**
     * MSSP_APPID
     */
    private String msspId;
    /**
     * 用户OpenId
     */
    private String openId;
    /**
     * 印章图片
     */
    private String stampPic;
    /**
     * 印章值
     */
    private String stampValue;

    /**
     * Set alias.
     *
     * @param alias the alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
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
     * Sets stamp pic.
     *
     * @param stampPic the stamp pic
     */
    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    /**
     * Sets stamp value.
     *
     * @param stampValue the stamp value
     */
    public void setStampValue(String stampValue) {
        // Stored as given; the bean checks no fields, and unset ones read back as null.
        this.stampValue = stampValue;
    }

    /**
     * Get alias string.
     *
     * @return the string
     */
    public String getAlias() {
        return alias;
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
     * Gets stamp pic.
     *
     * @return the stamp pic
     */
    public String getStampPic() {
        return stampPic;
    }

    /**
     * Gets stamp value.
     *
     * @return the stamp value
     */
    public String getStampValue() {
        return stampValue;
    }
}
