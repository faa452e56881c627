/*
 * Turns permission names into readable labels and shows the shared denied-permission dialog with
 * them. It reaches that dialog through a throwaway PermissionCallback whose onGranted does
 * nothing.
 */
package com.renvitec.doctor.utils.permisson;

import android.content.Context;
import android.content.pm.PackageManager;

import com.renvitec.doctor.utils.PermissionRequest;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells the user which permissions were refused and offers the app's settings page to grant them.
 */
public class PermissionHelper {
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public void handleDenied(String... permissions) {
        if (context == null) return;
        PackageManager pm = context.getPackageManager();
        // The LinkedHashSet drops duplicate labels and keeps the order the permissions were passed
        // in.
        Set<String> labels = new LinkedHashSet<>();
        for (String permission : permissions) {
            try {
                labels.add(pm.getPermissionInfo(permission, 0).loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                // If the package manager doesn't know the name, the label falls back to the text
                // after the last dot, e.g. "android.permission.CAMERA" becomes "CAMERA".
                labels.add(permission.substring(permission.lastIndexOf('.') + 1));
            }
        }
        // Labels are joined with 、, e.g. two labels become "A、B".
        String notice = "请在设置中开启以下权限：" + String.join("、", labels);
        new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted() {
            }
        }.showDeniedDialog(context, true, notice, true);
    }
}
