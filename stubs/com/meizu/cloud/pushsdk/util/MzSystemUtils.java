// Stands in for the Meizu push SDK's MzSystemUtils (not served): tells the device maker from android.os.Build.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {

    private static boolean isMaker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHuaWei() {
        return isMaker("huawei") || isMaker("honor");
    }

    public static boolean isXiaoMi() {
        return isMaker("xiaomi") || isMaker("redmi");
    }

    public static boolean isMeizu(Context context) {
        return isMaker("meizu");
    }
}
