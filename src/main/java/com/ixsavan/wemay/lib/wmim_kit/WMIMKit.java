package com.ixsavan.wemay.lib.wmim_kit;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The chat UI kit's entry: the application context its views and managers use.
 */
public final class WMIMKit {

    private WMIMKit() {
    }

    /**
     * Returns the application context, so holding it keeps no activity alive.
     */
    public static Context getContext() {
        return Utils.getApp();
    }
}
