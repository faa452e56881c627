/*
 * Classifies the running device by comparing Build.MANUFACTURER, and in some checks Build.MODEL,
 * against fixed vendor names. isStorageRestricted combines two of these name groups with the SDK
 * level. Every method is static and reads only Build fields, so its answer does not change while
 * the process runs.
 */
package com.renvitec.doctor.utils;

import android.os.Build;

public class DeviceVendorUtil {
    /**
     * 当前国产机包含：小米，华为，Vivo，Oppo
     */
     static boolean isDomesticVendor() {
        String name = Build.MANUFACTURER;
        // Each comparison ignores case but needs the whole string to be equal, so a manufacturer
        // value with extra words does not match.
        return name.equalsIgnoreCase("Huawei")
                || name.equalsIgnoreCase("Xiaomi")
                || name.equalsIgnoreCase("Vivo")
                || name.equalsIgnoreCase("Oppo");
    }

    /**
     * 判断依据： Build.MANUFACTURER的值为"OnePlus"
     *
     * @return true表示当前设备为一加的手机
     */
    public static boolean isOnePlus() {
        // The manufacturer test ignores case, but the model test is exact, so a model of "oneplus"
        // with a different manufacturer is not matched.
        return Build.MANUFACTURER.equalsIgnoreCase("OnePlus") ||
                "OnePlus".equals(Build.MODEL);
    }

    /**
     * 判断依据： Build.MANUFACTURER的值为"Oppo"，或为一加、Realme
     *
     * @return true表示当前设备为OPPO系的手机
     */
    public static boolean isColorOsFamily() {
        // Also true for any device that isOnePlus or isRealme accepts.
        return Build.MANUFACTURER.equalsIgnoreCase("Oppo") ||
                "Oppo".equals(Build.MODEL) ||
                isOnePlus() ||
                isRealme();
    }

    /**
     * 判断依据： Build.MANUFACTURER的值为"Realme"
     *
     * @return true表示当前设备为Realme手机
     */
    public static boolean isRealme() {
        return Build.MANUFACTURER.equalsIgnoreCase("Realme") ||
                "Realme".equals(Build.MODEL);
    }


    /**
     * 判断是否三星、ZenFone或联想
     */
    static boolean isSamsungOrLenovo() {
        String vendor = Build.MANUFACTURER;
        return vendor.equalsIgnoreCase("Samsung")
                || vendor.equalsIgnoreCase("ZenFone")
                || vendor.equalsIgnoreCase("Lenovo");
    }

    /**
     * 是否文件存储受系统版本限制
     */
    public static boolean isStorageRestricted() {
        int SDK = Build.VERSION.SDK_INT;
        // The first group counts as restricted from API 28 (P), the second only from API 29 (Q);
        // for example, a second-group device on API 28 gives false.
        return (isDomesticVendor() && SDK >= Build.VERSION_CODES.P)
                || (isSamsungOrLenovo() && SDK >= Build.VERSION_CODES.Q);
    }

    /**
     * 判断依据： Build.MANUFACTURER的值为"Vivo"
     *
     * @return true表示当前设备为VIVO的手机
     */
    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase("Vivo") ||
                "Vivo".equals(Build.MODEL);
    }

}
