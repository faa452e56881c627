/*
 * Requests runtime permissions for an Activity or Fragment host and reports the outcome through a
 * PermissionCallback. The usual order is of(host), optionally disableSettingDialog, then
 * filterDeniedPermissions to store the still-ungranted subset in pendingPermissions, then
 * requestPermissions to keep the callback and ask the system with the fixed request code. The host
 * must forward its onRequestPermissionsResult to the same instance. That method matches the
 * request code, maps denied permissions to category labels for a message, and calls onGranted or
 * showDeniedMessage.
 */
package com.renvitec.ui_library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.utils.UIToastUtils;

import java.util.Map;

/**
 * 权限请求辅助
 */

public class PermissionHelper {
    /**
     * Either an Activity or a Fragment; isFragment, fixed in the constructor, decides which cast
     * and which platform API each method uses.
     */
    private Object host;
    private boolean isFragment;
    private String[] pendingPermissions;
    private PermissionCallback callback;
    /**
     * Request code sent with every request and the only one onRequestPermissionsResult accepts;
     * results for any other code are ignored.
     */
    private final static int DEFAULT_FLAG = 0x5b;
    /**
     * Maps permission strings to the category label shown in the denial message. Several
     * permissions share one label, so a message names each category once, and permissions missing
     * from the map add no label.
     */
    private Map<String, String> permissionNames = new ArrayMap<>();
    private boolean showSettingDialog = true;

    private PermissionHelper(@NonNull Object host) {
        this.host = host;
        this.isFragment = host instanceof Fragment;

        if (permissionNames.isEmpty()) {
            permissionNames.put(Manifest.permission.READ_PHONE_STATE, "电话");
            permissionNames.put(Manifest.permission.CALL_PHONE, "电话");
            permissionNames.put(Manifest.permission.ADD_VOICEMAIL, "电话");
            permissionNames.put(Manifest.permission.USE_SIP, "电话");
            permissionNames.put(Manifest.permission.PROCESS_OUTGOING_CALLS, "电话");
            permissionNames.put(Manifest.permission.SEND_SMS, "短信");
            permissionNames.put(Manifest.permission.RECEIVE_SMS, "短信");
            permissionNames.put(Manifest.permission.READ_SMS, "短信");
            permissionNames.put(Manifest.permission.RECEIVE_WAP_PUSH, "短信");
            permissionNames.put(Manifest.permission.RECEIVE_MMS, "短信");
            permissionNames.put(Manifest.permission.CAMERA, "相机");
            permissionNames.put(Manifest.permission.READ_CONTACTS, "通讯录");
            permissionNames.put(Manifest.permission.WRITE_CONTACTS, "通讯录");
            permissionNames.put(Manifest.permission.GET_ACCOUNTS, "通讯录");
            permissionNames.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionNames.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
            permissionNames.put(Manifest.permission.READ_CALENDAR, "日历");
            permissionNames.put(Manifest.permission.WRITE_CALENDAR, "日历");
            permissionNames.put(Manifest.permission.RECORD_AUDIO, "麦克风");
            int apiLevel = Build.VERSION.SDK_INT;
            // These entries are added only when the running API level reaches the given version;
            // on older devices those permissions contribute no label.
            if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN) {
                permissionNames.put(Manifest.permission.READ_CALL_LOG, "电话");
                permissionNames.put(Manifest.permission.WRITE_CALL_LOG, "电话");
                permissionNames.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
                permissionNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
                permissionNames.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "存储");
            }
            if (apiLevel >= Build.VERSION_CODES.KITKAT_WATCH) {
                permissionNames.put(Manifest.permission.BODY_SENSORS, "传感器");
            }
        }
    }

    public static PermissionHelper of(@NonNull Activity activity) {
        return new PermissionHelper(activity);
    }

    public static PermissionHelper of(@NonNull Fragment fragment) {
        return new PermissionHelper(fragment);
    }

    /**
     * 禁用权限提示框
     */
    public PermissionHelper disableSettingDialog(){
        this.showSettingDialog = false;
        return this;
    }
    /**
     * 设置权限请求返回处理
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == DEFAULT_FLAG && permissions.length > 0) {
            boolean deniedForever = false;
            boolean isSuccess = true;
            StringBuilder deniedPermissions = new StringBuilder();

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if(isSuccess){
                        isSuccess = false;
                    }
                    // A label is appended with a trailing separator only if the builder does not
                    // already contain it, so denying both CALL_PHONE and READ_PHONE_STATE yields
                    // one phone label.
                    if (permissionNames.get(permissions[i]) != null && deniedPermissions.indexOf(permissionNames.get(permissions[i])) < 0) {
                        deniedPermissions.append(permissionNames.get(permissions[i]));
                        deniedPermissions.append("、");
                    }
                    // After a denial, a false rationale result is taken to mean the user chose not
                    // to be asked again; one such permission is enough to set deniedForever.
                    boolean shouldShowRequestRationale = isFragment ? ((Fragment) host).shouldShowRequestPermissionRationale(permissions[i]) :
                            ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permissions[i]);
                    //不询问
                    if(!shouldShowRequestRationale){
                        deniedForever = true;
                    }
                }
            }
            if (callback != null) {
                if (isSuccess) {
                    callback.onGranted();
                } else {
                    if(deniedPermissions.length()>0) {
                        // Drops the last separator, then wraps the labels with the fixed prefix
                        // and suffix; if no denied permission had a label, fixed generic text is
                        // used instead.
                        deniedPermissions.deleteCharAt(deniedPermissions.lastIndexOf("、")).insert(0, "缺少").append("权限!");
                    }
                    else{
                        deniedPermissions.append("缺少权限!");
                    }
                    // The settings dialog is requested only when some permission was denied
                    // permanently and disableSettingDialog was not called; a fragment host passes
                    // its activity as the context.
                    callback.showDeniedMessage(isFragment?((Fragment) host).getActivity():(Activity) host,deniedForever && showSettingDialog,deniedPermissions.toString() );
                }
            }
        }
    }

    /**
     * 判断权限是否已授权
     *
     * @param permissions 请求权限
     * @return PermissionHelper
     */
    public PermissionHelper filterDeniedPermissions(@NonNull String... permissions) {
        StringBuilder result = null;
        // Reset on every call so that a previous filter result never carries into the next
        // request.
        pendingPermissions = null;
        // Below API 23 nothing is stored, so requestPermissions treats everything as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(isFragment?((Fragment) host).getActivity():(Activity)host, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (result == null) {
                        result = new StringBuilder();
                    }
                    result.append(permission);
                    // The ungranted names are joined with & and then split again. String.split
                    // drops the trailing empty entry, so two denied permissions give an array of
                    // two.
                    result.append("&");
                }
            }
            if (result != null) {
                //判断是否有未授权请求权限
                pendingPermissions = result.toString().split("&");
            }
        }
        return this;
    }

    /**
     * request
     *
     * @param callback 权限回调
     */
    public PermissionHelper requestPermissions(@NonNull PermissionCallback callback) {
        // With nothing pending, onGranted runs synchronously and no callback is stored, so a later
        // result for this code reports nothing.
        if (pendingPermissions == null || pendingPermissions.length == 0) {
            callback.onGranted();
            return this;
        }else{
            // Stored before the system request, so it is in place when the forwarded result
            // arrives.
            this.callback = callback;
        }
        if(isFragment){
            ((Fragment)host).requestPermissions(pendingPermissions, DEFAULT_FLAG);
        }else{
            ActivityCompat.requestPermissions((Activity) host, pendingPermissions, DEFAULT_FLAG);
        }
        return this;
    }

    /**
     * 回调接口
     */
    public static abstract class PermissionCallback {
        /**
         * Permission Granted
         */
        public abstract void onGranted();

        /**
         * Permission denied
         */
        public void showDeniedMessage(final Context context,boolean showSetting, String deniedMsg) {
            // Default denial handling that subclasses may override. A permanent denial shows a
            // dialog whose button opens this app's details page in the system settings; otherwise
            // the message is shown as a short toast.
            if(showSetting) {
                new AlertDialog.Builder(context)
                        .setTitle("请点击『设置』重新授权")
                        .setMessage(deniedMsg)
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The click is reported to the instrumentation agent before the
                                // package URI opens this app's own settings page.
                                VdsAgent.onClick(this, dialogInterface, i);
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                context.startActivity(intent);
                            }
                        }).create().show();
            }
            else{
                UIToastUtils.showShort(context,deniedMsg);
            }
        }
    }
}
