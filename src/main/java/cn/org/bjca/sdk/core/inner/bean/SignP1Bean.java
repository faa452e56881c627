package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * <b>功能描述： P1签名数据bean，实现序列化</b>
 * <p>
 */
public class SignP1Bean implements Serializable {
    /**
     * 签名数据
     */
    private String signData;
    /**
     * P1签名数据
     */
    private String signP1Data;
    /**
     * 唯一标识
     */
    private String uniqueId;

    /**
     * Instantiates a new Sign p 1 bean.
     */
    public SignP1Bean(){}

    /**
     * Gets sign data.
     *
     * @return the sign data
     */
    public String getSignData() {
        // Plain holder; fields stay null until set.
        return signData;
    }

    /**
     * Gets sign p 1 data.
     *
     * @return the sign p 1 data
     */
    public String getSignP1Data() {
        return signP1Data;
    }

    /**
     * Gets unique id.
     *
     * @return the unique id
     */
    public String getUniqueId() {
        // Ties this signature back to an entry of DataBean's uniqueIds in batch signing.
        return uniqueId;
    }

    /**
     * Sets sign data.
     *
     * @param signData the sign data
     */
    public void setSignData(String signData) {
        this.signData = signData;
    }

    /**
     * Sets sign p 1 data.
     *
     * @param signP1Data the sign p 1 data
     */
    public void setSignP1Data(String signP1Data) {
        this.signP1Data = signP1Data;
    }

    /**
     * Sets unique id.
     *
     * @param uniqueId the unique id
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
