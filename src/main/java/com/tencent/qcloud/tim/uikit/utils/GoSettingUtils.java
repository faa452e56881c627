/*
 * Shows a permission dialog whose single positive button opens this app's details page in the
 * system settings.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class GoSettingUtils {
    public static void go(Context context, String tips) {
        // A null message falls back to the built-in default text.
        if (tips == null) {
            tips = "必需权限被拒绝";
        }
        // The context must be able to show a dialog, normally an Activity, because the same
        // context also starts the settings screen.
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(tips)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package: URI scheme selects which app's details page the settings screen
                    // opens.
                    Uri uri = Uri.parse("package:" + context.getPackageName());
                    intent.setData(uri);
                    context.startActivity(intent);
                })
                .create().show();
    }

}
