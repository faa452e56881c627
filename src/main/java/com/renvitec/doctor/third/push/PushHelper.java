/*
 * Small static helpers around the push SDK's PushManager and the system notification settings.
 * initPush starts the SDK with the application context. getClientId looks up the client id in
 * three places in turn. checkNotificationPermission reports whether notifications are enabled, and
 * if they are not, offers a dialog that opens the matching settings screen for the running Android
 * version.
 */
package com.renvitec.doctor.third.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.igexin.sdk.PushManager;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.framework.BaseApplication;
import com.renvitec.doctor.utils.privacy.PrefsHelper;

public class PushHelper {
    public static void initPush(Context context) {
        // The application context outlives any Activity that might be passed in.
        PushManager.getInstance().initialize(context.getApplicationContext());
    }

    /**
     * 获取个推CID
     */
    public static String getClientId() {
        // Lookup order: first the in-memory clientId on the application, then the stored "cid"
        // preference, then the SDK itself. A NullPointerException from the SDK yields an empty
        // string.
        if (BaseApplication.instance.clientId != null) {
            //取值成功
            XLog2.infoWithTag("PushSDK", "cid 已从BaseApp中读取");
            return BaseApplication.instance.clientId;
        } else {
            if (PrefsHelper.getString(BaseApplication.instance,"cid") != null) {
                //取值成功
                XLog2.infoWithTag("PushSDK", "cid 已从 DataHelper 中读取");
                return PrefsHelper.getString(BaseApplication.instance,"cid");
            } else {
                //取值失败
                try {
                    return PushManager.getInstance().getClientid(BaseApplication.instance);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return "";
            }
        }
    }

    public static boolean checkNotificationPermission(Context context) {
        // When notifications are off, the method shows the dialog and returns false at once
        // without waiting for the user's choice.
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (enabled) {
            return true;
        }
        new AlertDialog.Builder(context).setTitle("打开通知提醒")
                .setMessage("最新的体检报告动态再也不会错过啦~")
                .setPositiveButton("去打开", (dialog, which) -> {
                    Intent intent = new Intent();
                    // Android 8.0 and later take EXTRA_APP_PACKAGE; 5.0 to 7.1 take "app_package"
                    // and "app_uid" extras; older versions open the app details page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // android 8.0引导
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // android 5.0-7.1
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", context.getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    } else {
                        // 其他
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    }
                    // 兼容部分机型用包名拉不到界面
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                    }
                    // NEW_TASK lets startActivity run even if the context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }).setNegativeButton("再想想", null).create().show();
        return false;
    }

}
