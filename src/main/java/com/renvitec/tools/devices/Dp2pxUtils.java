/*
 * Static dp/px and screen-size helpers that read density and pixel sizes through metrics.
 */
package com.renvitec.tools.devices;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * dp/px conversion and screen size; a null context falls back to the system metrics.
 */
public class Dp2pxUtils {

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    public static int toPx(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds: 10dp at density 2.75 is 27.5, plus 0.5
        // gives 28px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static float toDp(Context context, float px) {
        // The result is not rounded: 15px at density 2.0 gives 7.5dp.
        return px / metrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * True from API level 29 (Android 10) upward.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
