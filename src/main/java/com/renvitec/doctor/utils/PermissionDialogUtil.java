/*
 * Shows an alert that asks the user to grant a denied permission, using a default message when
 * notifyInfo is null; its only button opens this app's page in the system settings.
 */
package com.renvitec.doctor.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class PermissionDialogUtil {
    public static void showPermissionDialog(Context content, String notifyInfo) {
            new AlertDialog.Builder(content)
                    .setTitle("权限申请")
                    .setMessage(notifyInfo == null ? "必需权限被拒绝" : notifyInfo)
                    .setPositiveButton("去设置", (DialogInterface.OnClickListener) (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" scheme plus the package name selects this app's details
                        // screen.
                        Uri uri = Uri.parse("package:" + content.getPackageName());
                        intent.setData(uri);
                        content.startActivity(intent);
                    }).create().show();
    }
}
