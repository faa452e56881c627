/*
 * Configures the share SDK from manifest meta-data and string resources. initSdk does the full
 * setup. initUmeng with isPre true only pre-initialises with key and channel and registers no
 * platforms.
 */
package com.renvitec.doctor.third.share;

import android.content.Context;

import com.renvitec.doctor.R;
import com.renvitec.doctor.utils.file.MetaDataUtils;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

public class ShareSdkInitializer {
    public static void initSdk(Context app) {
        initUmeng(app, false);
    }


    public static void initUmeng(Context app, boolean isPre) {
        // A missing meta-data entry becomes an empty string rather than null. Each key is read
        // twice, once for the null check and once for the value.
        String appKey = MetaDataUtils.getValue(app, "UMENG_APPKEY")==null?"":MetaDataUtils.getValue(app, "UMENG_APPKEY").toString();
        String channel = MetaDataUtils.getValue(app, "UMENG_CHANNEL")==null?"":MetaDataUtils.getValue(app, "UMENG_CHANNEL").toString();
        if (isPre) {
            UMConfigure.preInit(app, appKey, channel);
        } else {
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(app, UMConfigure.DEVICE_TYPE_PHONE, channel);
            PlatformConfig.setWeixin(app.getResources().getString(R.string.social_wechat_appId), app.getResources().getString(R.string.social_wechat_appSecret));
            // Each platform is given the same FileProvider authority, built from the package name,
            // so one provider entry in the manifest serves them all.
            PlatformConfig.setWXFileProvider(app.getPackageName() + ".FileProvider");
            PlatformConfig.setQQZone(app.getResources().getString(R.string.social_qq_appId), app.getResources().getString(R.string.social_qq_appSecret));
            PlatformConfig.setQQFileProvider(app.getPackageName() + ".FileProvider");
            // Set here so the Tencent SDK treats its permission as granted before any QQ share
            // runs.
            Tencent.setIsPermissionGranted(true);
            PlatformConfig.setSinaWeibo(app.getResources().getString(R.string.social_sina_appId), app.getResources().getString(R.string.social_sina_appSecret), "http://www.sina.com");
            PlatformConfig.setSinaFileProvider(app.getPackageName() + ".FileProvider");
            PlatformConfig.setWXWorkFileProvider(app.getPackageName() + ".FileProvider");
            Config.isJumptoAppStore = true; //如果用户没有安装微信，会直接跳转到应用商店下载微信
        }
    }

}
