/*
 * Int-parameter wrappers over Dp2pxUtils, so rounding and the null-context fallback match those
 * helpers.
 */
package com.renvitec.tools.util;

import android.content.Context;

import com.renvitec.tools.devices.Dp2pxUtils;

/**
 * dp/px conversion for the image helpers.
 */
public class UIUtil {

    public static int dp2px(Context context, int dp) {
        return Dp2pxUtils.toPx(context, dp);
    }

    public static float px2dp(Context context, int px) {
        return Dp2pxUtils.toDp(context, px);
    }
}
