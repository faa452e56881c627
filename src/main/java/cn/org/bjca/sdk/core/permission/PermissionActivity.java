/*
 * Asks the user for a set of runtime permissions from an activity of its own and reports the
 * outcome as the activity result. PERMISSIONS_GRANTED means every permission was granted or none
 * was asked for, and PERMISSIONS_DENIED means anything else. start and startForResult pass the
 * permission names as a string-array extra. onCreate reads that extra and makes one request, and
 * onRequestPermissionsResult sets the result and finishes.
 */
package cn.org.bjca.sdk.core.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 申请 SDK 运行所需权限的透明页：全部授予时结果为 0，有拒绝时为 1。
 */
public class PermissionActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    public static void start(Context context, int requestCode, String... permissions) {
        if (context instanceof Activity) {
            startForResult((Activity) context, requestCode, permissions);
        } else {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra(EXTRA_PERMISSIONS, permissions);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Nothing to ask for counts as success, so the page closes at once without showing a
        // request.
        if (permissions == null || permissions.length == 0) {
            setResult(PERMISSIONS_GRANTED);
            finish();
            return;
        }
        requestPermissions(permissions, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults counts as denied, and otherwise a single entry that is not granted
        // is enough to turn the result to denied.
        int result = grantResults.length == 0 ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result = PERMISSIONS_DENIED;
            }
        }
        setResult(result);
        finish();
    }
}
