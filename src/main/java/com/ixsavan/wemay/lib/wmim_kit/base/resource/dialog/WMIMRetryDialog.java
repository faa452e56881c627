/*
 * Shows a resend prompt over the top activity and runs onResend only when the positive button is
 * tapped.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.resource.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Asks whether to send a failed message again, over the activity in front.
 */
public final class WMIMRetryDialog {

    private WMIMRetryDialog() {
    }

    public static void show(Runnable onResend) {
        Activity activity = ActivityUtils.getTopActivity();
        // No dialog is shown when there is no live activity to host it.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage("重发该消息？")
                .setNegativeButton("取消", null)
                .setPositiveButton("重发", (dialog, which) -> onResend.run())
                .show();
    }
}
