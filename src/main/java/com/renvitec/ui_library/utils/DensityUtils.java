/*
 * Converts dp to pixels with the display density, rounding half away from zero, and reads the
 * screen size in pixels; dip2px and dpToPx are aliases of dp2px.
 */
package com.renvitec.ui_library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp 与 px 换算（四舍五入）、屏幕尺寸
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        // At density 3, 1.5 dp gives 4.5 and rounds to 5, and -1.5 dp rounds to -5.
        return (int) (px + (px >= 0 ? 0.5f : -0.5f));
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** {宽, 高}，像素 */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
