/*
 * Reads the device model, the Android release name and the SDK level from Build, and the app's
 * version name from PackageManager. The string getters fall back to an empty string when a value
 * is missing.
 */
package com.renvitec.ui.utils

import android.content.Context
import android.os.Build

/**
 * 设备信息：反馈时随建议一起提交
 */
object DeviceUtils {

    /** Android 10 (Q) 及以上：图片以 content uri 保存 */
    @JvmStatic
    fun isQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getSDKVersionName(): String = Build.VERSION.RELEASE ?: ""

    /** 应用版本名，取不到时为空串 */
    @JvmStatic
    fun getAppVersion(context: Context): String = try {
        // Any exception from the package lookup yields an empty string instead of propagating.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
