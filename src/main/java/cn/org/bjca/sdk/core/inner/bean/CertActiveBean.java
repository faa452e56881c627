/*
 * Outcome of activating a certificate. The two-argument constructor gives a bare status and
 * message, while the seven-argument one chains to it and adds the identity values and the stamp
 * picture. Fields cannot change after construction, and their getters return null for anything the
 * short constructor left unset.
 */
package cn.org.bjca.sdk.core.inner.bean;

/**
 * 证书激活结果：成功时带 msspId、手机号、appId、userId 和签章图片。
 */
public class CertActiveBean extends BaseBean {
    private String status;
    private String message;
    private String msspId;
    private String phone;
    private String appId;
    private String userId;
    private String stampPic;

    public CertActiveBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public CertActiveBean(String status, String message, String msspId, String phone, String appId,
                          String userId, String stampPic) {
        this(status, message);
        this.msspId = msspId;
        this.phone = phone;
        this.appId = appId;
        this.userId = userId;
        this.stampPic = stampPic;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMsspId() {
        return msspId;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStampPic() {
        return stampPic;
    }
}
