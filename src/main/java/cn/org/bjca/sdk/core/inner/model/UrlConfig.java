/*
 * Builds the recipe-signing URLs for single, batch and automatic signing under "am/v3/recipe/".
 * Unlike ApiUrls it keeps no environment of its own: every call reads the current type from
 * GlobalValue, so switching there changes all later URLs at once. getStartSignUrl maps to
 * auto/start and getExitSignUrl to auto/stop.
 */
package cn.org.bjca.sdk.core.inner.model;

import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.values.EnvCheck;

/**
 * 单条、批量与自动签名的接口地址。
 */
public final class UrlConfig {
    private static final UrlConfig instance = new UrlConfig();

    public static UrlConfig getInstance() {
        return instance;
    }

    private String base() {
        return EnvCheck.getUrlByEnvType(GlobalValue.getInstance().getEnvType()) + "am/v3/recipe/";
    }

    public String getSingleSignIdUrl() {
        return base() + "single/signId";
    }

    public String getSingleSignResultUrl() {
        return base() + "single/result";
    }

    public String getBatchSignIdUrl() {
        return base() + "batch/signId";
    }

    public String getBatchSignedDataUrl() {
        return base() + "batch/signedData";
    }

    public String getBatchSignResultUrl() {
        return base() + "batch/result";
    }

    public String getStartSignIdUrl() {
        return base() + "auto/signId";
    }

    public String getStartSignUrl() {
        return base() + "auto/start";
    }

    public String getExitSignUrl() {
        return base() + "auto/stop";
    }

    public String getSignStatusUrl() {
        return base() + "auto/status";
    }
}
