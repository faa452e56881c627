/*
 * Builds the sign, grant and SMS endpoint URLs under "am/v3/" on the environment's server. The
 * environment lives in this singleton, starts as PUBLIC and changes only through setEnvType. Every
 * getter rebuilds the base, so a change applies to the very next call.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;

import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

/**
 * 签名、免密、短信接口地址，随环境切换。
 */
public final class ApiUrls {
    private static final ApiUrls instance = new ApiUrls();
    private EnvType envType = EnvType.PUBLIC;

    public static ApiUrls getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void setEnvType(EnvType envType) {
        this.envType = envType;
    }

    private String base() {
        return EnvCheck.getUrlByEnvType(envType) + "am/v3/";
    }

    public String getSignIdUrl() {
        return base() + "sign/signId";
    }

    public String getSignUrl() {
        return base() + "sign/sign";
    }

    public String getGrantUrl() {
        return base() + "sign/grant";
    }

    public String getSendVerifyCodeUrl() {
        return base() + "sms/send";
    }

    public String getCheckVerifyCodeUrl() {
        return base() + "sms/check";
    }
}
