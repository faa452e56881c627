/*
 * Shows short or long toasts on the kit's application context, and uses the utility library's
 * application when the kit has none.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.blankj.utilcode.util.Utils;

/**
 * Short toasts of the UI kit.
 */
public class ToastUtil {

    /**
     * The context is checked on every call, so while TUIKit returns null the toast goes through
     * Utils.getApp().
     */
    public static void toastShortMessage(String message) {
        Toast.makeText(TUIKit.getAppContext() != null ? TUIKit.getAppContext() : Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastLongMessage(String message) {
        Toast.makeText(TUIKit.getAppContext() != null ? TUIKit.getAppContext() : Utils.getApp(), message, Toast.LENGTH_LONG).show();
    }

    public static void show(String message) {
        toastShortMessage(message);
    }
}
