/*
 * Reads device identifiers from a Context, passing the Android ID and IMEI through HashUtils.hash
 * before returning them.
 */
package com.baidu.idl.face.platform.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtils {
    private static final String TAG = "e";

    public DeviceUtils() {
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure
                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A null setting makes getBytes throw, so the exception is printed and null is returned;
        // any other hashing failure returns the raw ID.
        try {
            androidId = HashUtils.hash(androidId.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return androidId;
    }

    public static String getImei(Context context) {
        String imei = "";

        // Failures such as a missing phone permission or a null device ID are swallowed, leaving
        // the empty string.
        try {
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            imei = HashUtils.hash(imei.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static String getSerial(Context context) {
        String serial = Build.SERIAL;
        return serial;
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
