/*
 * Maps permission type codes to Android manifest permission groups, and maps one permission string
 * back to the display data for its group: icon, background image, title and a preference key built
 * from the business and the type code. PermissionManager builds one PermissionInfo per permission
 * group from the group's first permission. It reads iconRes to detect the overlay case,
 * backgroundRes and title for BottomDialog, and prefKey for the stored acceptance flag.
 * PermissionFragment reads permissions, iconRes, title and description for its hint dialog.
 */
package com.ixsavan.lib.privacy;

import android.Manifest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Fields are package-private; PermissionManager writes permissions after construction to keep only
 * the permissions that still need requesting.
 */
public class PermissionInfo {
    /**
     * Type codes are strings, so they serve as switch labels, are formatted into preference keys
     * and can be matched against PermissionItem data.
     */
    public static final String TYPE_LOCATION = "1";
    public static final String TYPE_CAMERA = "2";
    public static final String TYPE_STORAGE = "3";
    public static final String TYPE_MIC = "4";
    public static final String TYPE_CONTACT = "5";
    public static final String TYPE_PHONE_STATE = "6";
    public static final String TYPE_CALL_PHONE = "7";
    public static final String TYPE_CALENDAR = "8";
    public static final String TYPE_SMS = "9";
    public static final String TYPE_SENSORS = "10";
    /**
     * NOTIFY and WINDOW are special-access types handled through settings screens rather than
     * runtime requests.
     */
    public static final String TYPE_NOTIFY = "101";
    public static final String TYPE_WINDOW = "102";

    /**
     * Left null by the constructor and set by PermissionManager before a request.
     */
    String[] permissions;
    int iconRes;
    int backgroundRes;
    String title;
    String description;
    String prefKey;
    String scene;

    /**
     * The role is one permission string. The first type in the chain whose group contains it wins,
     * so the order of the checks decides the result. For example, role ACCESS_COARSE_LOCATION
     * matches TYPE_LOCATION, and with business "pay" the preference key becomes
     * "business_pay_permission_1". scene is only stored, and desc may be null or empty, in which
     * case no hint dialog is scheduled.
     */
    public PermissionInfo(String business, String scene, String desc, String role) {
        this.scene = scene;
        this.description = desc;
        // Each contains call builds a fresh array from getPermissionsForType, so the chain costs
        // one small allocation per type it checks.
        if (contains(TYPE_LOCATION, role)) {
            iconRes = R.mipmap.ic_permission_location;
            backgroundRes = R.mipmap.bg_privacy_location;
            title = "位置权限";
            prefKey = PermissionManager.getPrefKey(business, TYPE_LOCATION);
        } else if (contains(TYPE_CAMERA, role)) {
            iconRes = R.mipmap.ic_permission_camera;
            backgroundRes = R.mipmap.bg_privacy_camera;
            title = "相机权限";
            prefKey = PermissionManager.getPrefKey(business, TYPE_CAMERA);
        } else if (contains(TYPE_STORAGE, role)) {
            iconRes = R.mipmap.ic_permission_storage;
            backgroundRes = R.mipmap.bg_privacy_storage;
            title = "存储权限";
            prefKey = PermissionManager.getPrefKey(business, TYPE_STORAGE);
        } else if (contains(TYPE_MIC, role)) {
            iconRes = R.mipmap.ic_permission_mic;
            backgroundRes = R.mipmap.bg_privacy_mic;
            title = "麦克风权限";
            prefKey = PermissionManager.getPrefKey(business, TYPE_MIC);
        } else if (contains(TYPE_CONTACT, role)) {
            iconRes = R.mipmap.ic_permission_contact;
            backgroundRes = R.mipmap.bg_privacy_contact;
            title = "通讯录权限";
            prefKey = PermissionManager.getPrefKey(business, TYPE_CONTACT);
        } else if (contains(TYPE_CALL_PHONE, role)) {
            iconRes = R.mipmap.ic_permission_phone;
            backgroundRes = R.mipmap.bg_privacy_phone;
            title = "电话权限";
            prefKey = PermissionManager.getPrefKey(business, TYPE_CALL_PHONE);
        } else if (contains(TYPE_PHONE_STATE, role)) {
            iconRes = R.mipmap.ic_permission_phone;
            backgroundRes = R.mipmap.bg_privacy_phone;
            title = "电话权限";
            prefKey = PermissionManager.getPrefKey(business, TYPE_PHONE_STATE);
        } else if (contains(TYPE_CALENDAR, role)) {
            iconRes = R.mipmap.ic_permission_install;
            title = "日历权限";
            backgroundRes = R.mipmap.bg_privacy_install;
            prefKey = PermissionManager.getPrefKey(business, TYPE_CALENDAR);
        } else if (contains(TYPE_SMS, role)) {
            iconRes = R.mipmap.ic_permission_sms;
            backgroundRes = R.mipmap.bg_privacy_sms;
            title = "短信权限";
            prefKey = PermissionManager.getPrefKey(business, TYPE_SMS);
        } else if (contains(TYPE_SENSORS, role)) {
            iconRes = R.mipmap.ic_permission_install;
            title = "传感器权限";
            backgroundRes = R.mipmap.bg_privacy_install;
            prefKey = PermissionManager.getPrefKey(business, TYPE_SENSORS);
        } else if (contains(TYPE_NOTIFY, role)) {
            iconRes = R.mipmap.ic_permission_sms;
            title = "通知权限";
            backgroundRes = R.mipmap.bg_privacy_notify;
            prefKey = PermissionManager.getPrefKey(business, TYPE_NOTIFY);
        } else if (contains(TYPE_WINDOW, role)) {
            iconRes = R.mipmap.ic_permission_window;
            title = "悬浮窗权限";
            backgroundRes = R.mipmap.bg_privacy_window;
            prefKey = PermissionManager.getPrefKey(business, TYPE_WINDOW);
        } else {
            iconRes = R.mipmap.ic_permission_install;
            backgroundRes = R.mipmap.bg_privacy_install;
            title = "权限";
            prefKey = PermissionManager.getPrefKey(business, "0");
        }
    }

    /**
     * Plain equals on each entry means the code must match a permission string exactly; a null
     * code never matches, because equals returns false for null.
     */
    private static boolean contains(@PermissionType String type, String code) {
        String[] permissions = getPermissionsForType(type);
        for (String permission : permissions) {
            if (permission.equals(code)) return true;
        }
        return false;
    }

    /**
     * Returns a new array on each call, so callers can keep or change it. A null or unknown type
     * gives an empty array, which Builder.addType uses to skip the type.
     */
    public static String[] getPermissionsForType(@PermissionType String type) {
        if (null == type) return new String[0];
        String[] permissions;
        switch (type) {
            case TYPE_LOCATION:
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                break;
            case TYPE_CAMERA:
                permissions = new String[]{Manifest.permission.CAMERA};
                break;
            case TYPE_STORAGE:
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case TYPE_MIC:
                permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                break;
            case TYPE_CONTACT:
                permissions = new String[]{Manifest.permission.READ_CONTACTS};
                break;
            case TYPE_CALL_PHONE:
                permissions = new String[]{
                        android.Manifest.permission.CALL_PHONE,
                        android.Manifest.permission.USE_SIP,
                        android.Manifest.permission.ADD_VOICEMAIL,
                        android.Manifest.permission.PROCESS_OUTGOING_CALLS,
                        android.Manifest.permission.READ_CALL_LOG,
                        android.Manifest.permission.WRITE_CALL_LOG};
                break;
            case TYPE_PHONE_STATE:
                permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                break;
            case TYPE_CALENDAR:
                permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
                break;
            case TYPE_SMS:
                permissions = new String[]{
                        android.Manifest.permission.SEND_SMS,
                        android.Manifest.permission.RECEIVE_SMS,
                        android.Manifest.permission.READ_SMS,
                        android.Manifest.permission.RECEIVE_WAP_PUSH,
                        android.Manifest.permission.RECEIVE_MMS};
                break;
            case TYPE_SENSORS:
                permissions = new String[]{Manifest.permission.BODY_SENSORS};
                break;
            // NOTIFY and WINDOW yield marker strings rather than manifest permission names. A role
            // equal to "WINDOW" is what gives a group the window icon that PermissionManager
            // checks.
            case TYPE_NOTIFY:
                permissions = new String[]{"NOTIFY"};
                break;
            case TYPE_WINDOW:
                permissions = new String[]{"WINDOW"};
                break;
            default:
                permissions = new String[0];
        }
        return permissions;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionType {
    }
}
