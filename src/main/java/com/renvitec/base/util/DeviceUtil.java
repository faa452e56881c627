/*
 * Static helpers that query PackageManager, Settings.Secure and the activity window. The package
 * queries catch failures and return an empty string, and isAppInstalled turns a missing package
 * into false. getMetaData only forwards to getAppMetaData.
 */
package com.renvitec.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.UUID;

/**
 * 设备与安装包信息: meta-data、版本名、设备 Id、应用是否安装、状态栏颜色
 */
public class DeviceUtil {

    /** AndroidManifest 中 application 的 meta-data 值, 没有时为 "" */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // A value of any type comes back as its String.valueOf text, so an integer meta-data
            // value of 3 becomes "3".
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMetaData(Context context, String key) {
        return getAppMetaData(context, key);
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** ANDROID_ID, 取不到时为随机 UUID */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The fallback is not stored anywhere, so each call that finds no ANDROID_ID returns a
            // new 32-character hex id.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // On Android 11 and later, a package outside the app's declared package visibility
            // also throws NameNotFoundException here and so reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // colorRes is a resource id, not a color value. An unknown id makes getColor throw
        // Resources.NotFoundException.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
