/*
 * Checks at runtime whether the app process holds given permissions, using the application context
 * and the current pid and uid. REQUIRED_PERMISSIONS lists the two it is normally checked against.
 */
package cn.org.bjca.sdk.core.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import cn.org.bjca.sdk.core.utils.Logs;

public class PermissionChecker {
	public static final String[] REQUIRED_PERMISSIONS = new String[] {
	        Manifest.permission.READ_PHONE_STATE,
	        Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private final Context appContext;

    public PermissionChecker(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Stops at the first missing permission; an empty argument list returns false.
     */
    public boolean lacksAnyPermission(String...permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        boolean isLacks = false;
        try {
            isLacks = appContext.checkPermission(permission,
                            Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED;
        } catch (Exception e) {
            Logs.e("lacksPermission", e);
        }
        return isLacks;
    }
}
