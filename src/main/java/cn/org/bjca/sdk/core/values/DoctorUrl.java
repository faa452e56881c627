/*
 * Builds the doctor-side certificate endpoint URLs by appending fixed paths to a base made of the
 * environment's server address plus am/v3/doctor/. The base is computed once, when the singleton
 * is created, from GlobalValue's env type at that moment. The Context argument is ignored, so a
 * later environment change needs another initUrl call.
 */
package cn.org.bjca.sdk.core.values;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.values.GlobalValue;

/**
 * 医生端证书接口地址。
 */
public final class DoctorUrl {
    private static DoctorUrl instance;
    private String baseUrl;

    public static synchronized DoctorUrl getInstance(Context context) {
        if (instance == null) {
            instance = new DoctorUrl();
            instance.initUrl();
        }
        return instance;
    }

    public void initUrl() {
        baseUrl = EnvCheck.getUrlByEnvType(GlobalValue.getInstance().getEnvType()) + "am/v3/doctor/";
    }

    public String getActiveCode() {
        return baseUrl + "cert/activeCode";
    }

    public String bindCert() {
        return baseUrl + "cert/bind";
    }

    public String getUserInfo() {
        return baseUrl + "user/info";
    }

    public String getCertDetail() {
        return baseUrl + "cert/detail";
    }

    public String saveStamp() {
        return baseUrl + "stamp/save";
    }

    public String getResetPinInfo() {
        return baseUrl + "cert/resetInfo";
    }
}
