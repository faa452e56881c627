/*
 * Wraps runtime permission requests for either an Activity or a Fragment host. A caller creates an
 * instance with forActivity or forFragment, calls checkPermissions to keep only the permissions
 * not yet granted, then calls requestPermissions3 to ask for them under request code 97. The host
 * must forward its onRequestPermissionsResult to this object. That method turns each denied
 * permission into a label and reports the outcome through the stored PermissionCallback. The
 * static notAgainShowing flag is shared by all instances: it is set on a permanent denial and
 * cleared when the user taps the dialog's settings button.
 */
package com.renvitec.doctor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renvitec.base.util.XLog2;
import com.renvitec.frame.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 已弃用
 *
 * @deprecated
 */
@Deprecated
public class PermissionRequest {

    /**
     * Static, so a value written through any instance or through setGlobalNotAgainShowing is seen
     * by every instance.
     */
    static boolean notAgainShowing;
    private final String logTag = getClass().getSimpleName();
    private final static int DEFAULT_FLAG = 0;
    private PermissionCallback callHandler;
    /**
     * Maps a permission to the label used in the denial notice. A denied permission with no entry
     * adds nothing to the notice.
     */
    private Map<String, String> permissionMessages = new ArrayMap<>();
    /**
     * Holds the Activity or Fragment passed to the factory. isActivityHost decides which cast and
     * which permission API every later call uses.
     */
    private Object host;
    private boolean isActivityHost;
    //host尚未授权的permissions
    private String[] pendingPermissions;

    private PermissionRequest(@NonNull Object host) {
        this.host = host;
        isActivityHost = host instanceof Activity;
        // The map is created fresh for each instance, so it is always empty here and the labels
        // are filled once per instance. Permissions that share a label appear only once in a
        // notice.
        if (permissionMessages.isEmpty()) {
            permissionMessages.put(Manifest.permission.READ_PHONE_STATE, "电话");
            permissionMessages.put(Manifest.permission.CALL_PHONE, "电话");
            permissionMessages.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "内存卡");
            permissionMessages.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "内存卡");
            permissionMessages.put(Manifest.permission.READ_EXTERNAL_STORAGE, "内存卡");
            permissionMessages.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "内存卡");
            permissionMessages.put(Manifest.permission.CAMERA, "摄像头");
            permissionMessages.put(Manifest.permission.READ_CONTACTS, "通讯录");
            permissionMessages.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionMessages.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
            permissionMessages.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        }
    }

    public static PermissionRequest forActivity(@NonNull Activity act) {
        return new PermissionRequest(act);
    }

    public static PermissionRequest forFragment(@NonNull Fragment frag) {
        return new PermissionRequest(frag);
    }

    public static void setGlobalNotAgainShowing(boolean isLastNotAgainShowing) {
        notAgainShowing = isLastNotAgainShowing;
    }

    public boolean getNotAgainShowing() {
        return notAgainShowing;
    }

    /***
     * 处理权限申请结果，只处理请求码为 97 的申请
     * @param requestCode 请求码
     * @param permissions 申请权限的集合
     * @param grantResults 授权结果
     */
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull
    final int[] grantResults) {
        Log.d(logTag, permissions + " result get");
        // Results with any other request code, or with no permissions, are ignored and callHandler
        // is not called.
        if (requestCode == 97 && permissions.length > 0) {
            // The state goes from 0 to -1 on the first denial, and to -2 whenever a denied
            // permission can no longer show a rationale. -2 is never lowered back, so one
            // permanent denial decides the outcome.
            int checkResultState = 0;//-1没有此权限，-2勾选了不再询问此权限
            StringBuilder notice = new StringBuilder();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (checkResultState == 0) {
                        checkResultState = -1;
                    }
                    Log.d(logTag, permissions[i] + "is denied");
                    // A label is appended only if it is not already in notice. For example,
                    // denying both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE yields "内存卡、"
                    // once.
                    if (permissionMessages.get(permissions[i]) != null && notice.indexOf(permissionMessages.get(permissions[i])) < 0) {
                        notice.append(permissionMessages.get(permissions[i])).append("、");
                    }
                    // Right after a denial, shouldShowRequestPermissionRationale returning false
                    // is read as the user choosing not to be asked again.
                    if ((isActivityHost && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permissions[i])) ||
                            (!isActivityHost && !((Fragment) host).shouldShowRequestPermissionRationale(permissions[i]))) {
                        checkResultState = -2;
                    }
                }
            }
            // Example: CAMERA denied with its rationale still available and RECORD_AUDIO granted
            // leaves state -1 and notice "摄像头". onDenied is then called with totally=false.
            if (checkResultState == 0) {
                callHandler.onGranted();
            } else {
                // 去掉末尾的分隔符；未登记的权限不会写入提示
                int separatorIndex = notice.lastIndexOf("、");
                if (separatorIndex >= 0) {
                    notice.deleteCharAt(separatorIndex);
                }
                // For a Fragment host, requireActivity throws IllegalStateException if the
                // fragment is not attached.
                if (checkResultState == -1) {
                    callHandler.onDenied(isActivityHost ? (Activity) host : ((Fragment) host).requireActivity(),
                            false, notice.toString());
                } else {
                    // The shared flag is set before the dialog is requested, with both totally and
                    // allowEnter true.
                    notAgainShowing = true;
                    callHandler.showDeniedDialog(isActivityHost ? (Activity) host : ((Fragment) host).requireActivity(), true, notice.toString(), true);
                }
            }
        }
    }

    /**
     * pendingPermissions is reset first so an earlier check never carries over. Below API 23, or
     * with no arguments, it stays null, which requestPermissions3 treats as nothing left to
     * request.
     */
    public PermissionRequest checkPermissions(@NonNull String... permissions) {
        pendingPermissions = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            List<String> needPermissions = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(isActivityHost ? (Activity) host : ((Fragment) host).requireActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                    needPermissions.add(p);
                }
            }
            // The array is empty when every permission is already granted.
            pendingPermissions = needPermissions.toArray(new String[needPermissions.size()]);
        }
        return this;
    }

    /**
     * Call this after checkPermissions. callHandler is stored only when a system request is made;
     * otherwise onGranted runs synchronously. The code 97 must match the one checked in
     * onRequestPermissionsResult.
     */
    public void requestPermissions3(@NonNull PermissionCallback provider) {
        if (pendingPermissions != null && pendingPermissions.length > 0) {
            callHandler = provider;
            if (isActivityHost) {
                ActivityCompat.requestPermissions((Activity) host, pendingPermissions, 97);
            } else {
                ((Fragment) host).requestPermissions(pendingPermissions, 97);
            }
        } else {
            provider.onGranted();
        }
    }

    public void setNotAgainShowing(boolean notAgainShowing) {
        PermissionRequest.notAgainShowing = notAgainShowing;
    }

    /**
     * Subclasses must implement onGranted; onDenied and showDeniedDialog have default UI that can
     * be overridden. The default onDenied forwards to showDeniedDialog with allowEnter false.
     */
    public static abstract class PermissionCallback {
        public abstract void onGranted();

        public void onDenied(final Context context, boolean totally, String notice) {
            showDeniedDialog(context, totally, notice, false);
        }

        public void showDeniedDialog(final Context context, boolean totally, String notice, boolean allowEnter) {
            // With totally true, the dialog's positive button opens this app's system details page
            // and clears the shared flag. Otherwise only a short toast is shown.
            if (totally) {
                XLog2.debug("onDenied 权限被拒绝，且不再提醒!");
                new AlertDialog.Builder(context).setTitle("缺少权限").setMessage(notice).
                        setPositiveButton("去设置", (di, i) -> {
                            //调用应用信息页面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + context.getPackageName());
                            intent.setData(uri);
                            context.startActivity(intent);
                            di.dismiss();
                            PermissionRequest.notAgainShowing = false;
                        }).create().show();
            } else {
                ToastHelper.INSTANCE.showDefault("缺少权限!");
            }

        }

    }
}
