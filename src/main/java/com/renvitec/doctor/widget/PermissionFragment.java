/*
 * Headless fragment that runs runtime permission requests and startActivityForResult for its
 * activity. Each request stores a callback under its request code. obtainInstance finds or adds
 * one instance per activity under a fixed tag. The request methods store the callback and start
 * the system flow, and the matching onRequestPermissionsResult or onActivityResult removes the
 * callback and calls it once. Permission results are reduced to granted, denied or denied
 * permanently, with a Chinese message naming the denied permission groups. showGoToSettingsDialog
 * can show that message with a button that opens this app's system settings page.
 */
package com.renvitec.doctor.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renvitec.doctor.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description 用于请求权限等需要发起请求的Activity的Fragment容器
 */
public class PermissionFragment extends Fragment {

    public static final int STATUS_GRANTED = 0;//允许
    public static final int STATUS_DENIED = 1;//禁止(当前不允许版)，但可继续申请
    public static final int STATUS_DENIED_PERMANENTLY = 2;//禁止(不再提醒版)，不可继续申请

    /**
     * Pending callbacks keyed by request code, created lazily. A second request with the same code
     * before the first returns replaces the earlier callback, which is then never called.
     */
    private Map<Integer, PermissionCallback> permissionCallbacks;
    private Map<Integer, ActivityResultCallback> activityResultCallbacks;

    @IntDef({STATUS_GRANTED, STATUS_DENIED, STATUS_DENIED_PERMANENTLY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GrantStatus {
    }

    public interface PermissionCallback {
        void onResult(PermissionFragment fg, @GrantStatus int grantedStatus, @Nullable String deniedMessage);
    }

    public interface ActivityResultCallback {
        void onResult(PermissionFragment fg, int resultCode, @Nullable Intent data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果Activity因为配置更改，Fragment会随Activity重建，告诉系统无需重建此Fragment，保存其数据
        setRetainInstance(true);
    }

    /**
     * The callback is removed before it is called, so each result is delivered once and a repeated
     * delivery for the same code is ignored. An empty grantResults is treated as a plain denial
     * with no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallbacks == null) {
            return;
        }
        PermissionCallback permissionCallback = permissionCallbacks.get(requestCode);
        if (permissionCallback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        if (grantResults.length == 0) {
            permissionCallback.onResult(this, STATUS_DENIED, null);
            return;
        }
        StringBuilder notGrantedSb = null;
        StringBuilder notTipsGrantedSb = null;
        boolean hasNotGranted = false;
        boolean hasNotTipsNotGranted = false;
        // Each denied permission adds its group label to the general message. If the system will
        // not show a rationale for it, the label also goes into the settings message. Example:
        // CAMERA and RECORD_AUDIO both denied, with a rationale available, give "缺少相机、麦克风、", which
        // the replace below turns into "缺少相机、麦克风权限，无法正常使用该功能". Two denied permissions from one
        // group, such as both location ones, add the same label twice.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String permissionCategory = getPermissionCategory(permissions[i]);
                //不允许
                if (notGrantedSb == null) {
                    notGrantedSb = new StringBuilder("缺少");
                }
                notGrantedSb.append(permissionCategory).append("、");
                hasNotGranted = true;
                //不再提示
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    if (notTipsGrantedSb == null) {
                        notTipsGrantedSb = new StringBuilder("在设置-应用-").append(getString(R.string.app_name)).append("-权限中开启");
                    }
                    notTipsGrantedSb.append(permissionCategory).append("、");
                    hasNotTipsNotGranted = true;
                }
            }
        }
        // replace swaps the trailing "、" separator for "权限，" before the closing phrase. It only
        // runs when at least one label was appended, so the builder exists and is not empty.
        if (hasNotGranted) {
            notGrantedSb.replace(notGrantedSb.length() - 1, notGrantedSb.length(), "权限，").append("无法正常使用该功能");
        }
        if (hasNotTipsNotGranted) {
            notTipsGrantedSb.replace(notTipsGrantedSb.length() - 1, notTipsGrantedSb.length(), "权限，").append("以正常使用相关功能");
        }
        // A permanent denial takes priority over a plain one. If any permission lacks a rationale,
        // only the settings message is delivered, even when the others were merely denied.
        if (hasNotTipsNotGranted) {
            permissionCallback.onResult(this, STATUS_DENIED_PERMANENTLY, notTipsGrantedSb.toString());
        } else if (hasNotGranted) {
            permissionCallback.onResult(this, STATUS_DENIED, notGrantedSb.toString());
        } else {
            permissionCallback.onResult(this, STATUS_GRANTED, null);
        }
    }

    /**
     * Maps a permission to the group label used in messages. Any permission not listed, storage
     * ones included, falls to the default storage label.
     */
    private String getPermissionCategory(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return "日历";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置";
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.ADD_VOICEMAIL:
                return "电话";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return "通讯录";
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.SEND_SMS:
                return "短信";
            default:
                return "存储";

        }
    }

    /**
     * A finishing or destroyed activity gets no dialog. The dialog's only button opens this app's
     * details page in system settings, using a package: URI built from the activity's package
     * name.
     */
    public static void showGoToSettingsDialog(final Activity activity, String deniedMessage) {
        //检测上下文
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(deniedMessage)
                .setPositiveButton("go setting", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    intent.setData(uri);
                    activity.startActivity(intent);
                })
                .create()
                .show();
    }

    /**
     * 宿主Activity最好是FragmentActivity或其派生类，否则getSupportFragmentManager无法使用
     *
     * @param host FragmentActivity或其派生类
     * @return PermissionFragment
     */
    public static PermissionFragment obtainInstance(FragmentActivity host) {
        //检测上下文
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            // With an unusable host, the new fragment is never attached. Its getActivity() is then
            // null, so its request methods return without calling the callback.
            return new PermissionFragment();
        }
        FragmentManager foManager = host.getSupportFragmentManager();
        // The fixed tag makes repeat calls on one activity return the same fragment.
        // commitNowAllowingStateLoss adds it synchronously, so it is attached before the caller
        // uses it, even after state has been saved.
        Fragment fragment = foManager.findFragmentByTag("permission_fg_tag");
        if (fragment == null) {
            fragment = new PermissionFragment();
            foManager.beginTransaction()
                    .add(fragment, "permission_fg_tag")
                    .commitNowAllowingStateLoss();
        }
        return (PermissionFragment) fragment;
    }

    public void requestPermissionsWithCallback(Context context, int requestCode, String[] permissions, PermissionCallback callback) {
        //检测上下文
        Activity host = getActivity();
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        // Below API 23, permissions are granted at install time, so the callback gets granted at
        // once. A null or empty array gets the same result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult(this, STATUS_GRANTED, null);
            return;
        }
        if (permissions == null || permissions.length == 0) {
            callback.onResult(this, STATUS_GRANTED, null);
            return;
        }
        // Only permissions not yet granted are requested. If all are already granted, the callback
        // fires immediately and no system dialog appears.
        List<String> permissionList = null;
        for (String permission : permissions) {
            //检测是否被授权
            int isGranted = ContextCompat.checkSelfPermission(context, permission);
            if (isGranted != PackageManager.PERMISSION_GRANTED) {
                if (permissionList == null) {
                    permissionList = new ArrayList<>();
                }
                permissionList.add(permission);
            }
        }
        if (permissionList == null || permissionList.size() == 0) {
            callback.onResult(this, STATUS_GRANTED, null);
            return;
        }
        if (permissionCallbacks == null) {
            permissionCallbacks = new ArrayMap<>();
        }
        permissionCallbacks.put(requestCode, callback);
        // The result comes back through this fragment's onRequestPermissionsResult with the same
        // requestCode.
        requestPermissions(permissionList.toArray(new String[permissionList.size()]), requestCode); //发起请求获取权限
    }

    /**
     * Same keyed-callback pattern as the permission requests. An unusable host returns without
     * calling the callback, and a reused request code replaces a pending one.
     */
    public void startActivityForResultWithCallback(Intent intent, int requestCode, ActivityResultCallback callback) {
        //检测上下文
        Activity host = getActivity();
        if (host == null || host.isDestroyed() || host.isFinishing()) {
            return;
        }
        if (activityResultCallbacks == null) {
            activityResultCallbacks = new ArrayMap<>();
        }
        activityResultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultCallbacks == null) {
            return;
        }
        // Results for codes that were never registered here, or were already delivered, are
        // ignored.
        ActivityResultCallback callback = activityResultCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        activityResultCallbacks.remove(requestCode);
        callback.onResult(this, resultCode, data);
    }
}
