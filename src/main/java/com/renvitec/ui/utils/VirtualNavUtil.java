/*
 * Looks up the framework dimension navigation_bar_height by name and returns it in pixels. If
 * getIdentifier finds no such resource it returns 0, and so does this method.
 */
package com.renvitec.ui.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 虚拟导航栏
 */
public class VirtualNavUtil {

    /** 导航栏高度（px）；系统没有该尺寸时为 0 */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
