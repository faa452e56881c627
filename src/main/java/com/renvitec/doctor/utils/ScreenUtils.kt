package com.renvitec.doctor.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.renvitec.ui.utils.VirtualNavUtil

/**
 * Screen helpers: the navigation bar's height, and the orientation a page holds (0 portrait,
 * 1 landscape).
 */
object ScreenUtils {

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = VirtualNavUtil.getNavigationBarHeight(context)

    @JvmStatic
    fun setScreenOrientation(activity: Activity, orientation: Int) {
        // Only 1 means landscape. Any other value, not just 0, gives portrait.
        activity.requestedOrientation = if (orientation == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
