/*
 * Its fields have setters only, so their values leave the object through serialisation such as
 * Gson's, which reads the fields directly.
 */
package cn.org.bjca.sdk.core.v3.bean;

import cn.org.bjca.sdk.core.inner.bean.BaseBean;

/**
 * 短信验证码校验请求。
 */
public class NetRequestBean extends BaseBean {
    private String pin;
    private String userId;
    private String verifyCode;

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
