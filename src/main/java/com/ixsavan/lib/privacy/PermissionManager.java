/*
 * Runs an ordered series of permission groups for one business and scene, and keeps a
 * per-business, per-type "accepted" flag in a private preference file. The Builder collects
 * parallel lists of descriptions and permission arrays. start walks them by index through
 * processStep and nextStep, and reports true only after the last group passes; any group that
 * fails stops the walk with false. For each group the result depends on two things: whether the
 * runtime permissions are held and whether the stored flag is set. Missing permissions are
 * requested through PermissionFragment, and a stored flag that is not yet set is asked for with a
 * BottomDialog. The overlay and notification types go through settings screens, and static helpers
 * check permissions and open those screens.
 */
package com.ixsavan.lib.privacy;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Instances come only from Builder.build; the constructor is private.
 */
public class PermissionManager {
    /**
     * Indexed in step with permissionGroups: descriptions.get(i) is the hint and dialog text for
     * group i.
     */
    final ArrayList<String> descriptions;
    final ArrayList<String[]> permissionGroups;
    /**
     * The shared "wm_privacy_switch" file; the flags in it are keyed by getPrefKey.
     */
    final SharedPreferences preferences;
    final String business;
    final String scene;
    final boolean showSettingsOnDeny;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 the AppOpsManager check is done by reflection, and a result of 0 (MODE_ALLOWED)
     * means permitted.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Method checkOp = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Binder.getCallingUid() outside a binder call returns the app's own uid.
                int result = (Integer) checkOp.invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
                return result == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after the reflective lookup throws, so an unknown state counts as
        // permitted.
        return true;
    }

    /**
     * Returns the codes from the input that are currently granted, in input order. The notify code
     * is never included; the window code goes through canDrawOverlays; every other code checks
     * only the first permission of its group. For example, TYPE_LOCATION checks only
     * ACCESS_FINE_LOCATION, and an unknown code gives an empty group and is left out.
     */
    public static List<String> getGrantedCodes(Context context, String... codes) {
        List<String> granted = new ArrayList<>();
        if (null == codes || codes.length <= 0) return granted;
        for (String code : codes) {
            if (PermissionInfo.TYPE_WINDOW.equals(code)) {
                if (canDrawOverlays(context)) granted.add(code);
            } else if (!PermissionInfo.TYPE_NOTIFY.equals(code)) {
                String[] permissions = PermissionInfo.getPermissionsForType(code);
                if (permissions.length > 0 && hasPermission(context, permissions[0]))
                    granted.add(code);
            }
        }
        return granted;
    }

    /**
     * Every manager and caller that checks flags with isAllAccepted must use this same file name.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("wm_privacy_switch", Context.MODE_PRIVATE);
    }

    /**
     * Example: business "pay" and code "2" give "business_pay_permission_2"; a null business is
     * formatted as "null".
     */
    public static String getPrefKey(String business, String code) {
        return String.format(Locale.getDefault(), "business_%s_permission_%s", business, code);
    }

    /**
     * API 26 and above passes the package through the platform extra, API 21 to 25 uses the older
     * extras, and earlier versions fall back to the app details screen.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            //默认跳转应用详情
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // If no activity can handle the chosen intent, the app details screen is used instead, so
        // startActivity is not given an intent nothing resolves.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openOverlaySettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            openAppSettings(context);
        }
    }

    /**
     * Returns true when the business is empty or no codes are given; otherwise every code's flag
     * must be stored as true. A null preferences object with real codes gives false.
     */
    public static boolean isAllAccepted(SharedPreferences sp, String business, List<String> codes) {
        if (!TextUtils.isEmpty(business) && null != codes && codes.size() != 0) {
            if (null == sp) return false;
            for (String code : codes) {
                if (!sp.getBoolean(getPrefKey(business, code), false)) return false;
            }
        }
        return true;
    }

    /**
     * Convenience overload that turns on the settings prompt after a denial.
     */
    public static PermissionManager.Builder builder(String business, @NonNull String scene) {
        return new PermissionManager.Builder(business, scene, true);
    }

    public static PermissionManager.Builder builder(String business, @NonNull String scene, boolean showSettingsOnDeny) {
        return new PermissionManager.Builder(business, scene, showSettingsOnDeny);
    }

    /**
     * The last index ends the walk with success; any other index moves on to the next group. Steps
     * chain through callbacks, so the walk may continue after dialogs close or request results
     * arrive.
     */
    private void nextStep(FragmentActivity activity, LifecycleOwner lifecycleOwner, int index, PermissionCallback callback) {
        if (index == permissionGroups.size() - 1) callback.onResult(true);
        else {
            processStep(activity, lifecycleOwner, index + 1, callback);
        }
    }

    /**
     * Handles one group. An empty group is skipped. A window group goes to the overlay flow.
     * Otherwise the code works out which permissions are still missing and combines that with the
     * stored acceptance flag: granted and accepted moves on; granted but not accepted asks through
     * a BottomDialog; anything missing is requested and, if denied, may be followed by a settings
     * prompt.
     */
    private void processStep(FragmentActivity activity, LifecycleOwner lifecycleOwner, int index, PermissionCallback callback) {
        String[] permissions = permissionGroups.get(index);
        if (permissions.length == 0) {
            nextStep(activity, lifecycleOwner, index, callback);
        } else {
            String desc = descriptions.get(index);
            // The group's first permission picks the type, icon, title and preference key for the
            // whole group.
            PermissionInfo info = new PermissionInfo(business, scene, desc, permissions[0]);
            // Only a group whose first entry is the "WINDOW" marker gets this icon. The overlay
            // flow reports to the caller directly and does not call nextStep.
            if (info.iconRes == R.mipmap.ic_permission_window) {
                showOverlayDialog(activity, lifecycleOwner, info, callback);
            } else {
                boolean accepted = preferences.getBoolean(info.prefKey, false);
                boolean granted = true;
                ArrayList<String> unrequested = null;
                // Below API 23 permissions are granted at install, so unrequested stays null and
                // the group counts as granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    unrequested = new ArrayList<>();
                    for (String permission : permissions) {
                        if (!hasPermission(activity, permission)) unrequested.add(permission);
                    }
                }
                if (null == unrequested || unrequested.isEmpty()) granted = true;
                else granted = false;
                // A held permission still needs the stored acceptance flag before the walk goes
                // on; this covers permissions granted earlier or outside this manager.
                if (granted && accepted) {
                    nextStep(activity, lifecycleOwner, index, callback);
                } else if (granted) {
                    new BottomDialog(activity, new BottomDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            callback.onResult(false);
                        }

                        @Override
                        public void onConfirm() {
                            preferences.edit().putBoolean(info.prefKey, true).apply();
                            nextStep(activity, lifecycleOwner, index, callback);
                        }
                    }).showContent(info.backgroundRes, info.title, info.description, "拒绝", "允许");
                } else {
                    // Only the missing permissions are requested, so permissions already granted
                    // in the group are not asked for again.
                    info.permissions = unrequested.toArray(new String[0]);
                    // The fragment posts a 200 ms delayed hint dialog if the group has a
                    // description, and the request result clears it.
                    PermissionFragment.getInstance(activity).startRequest(info, new PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            if (isGranted) {
                                preferences.edit().putBoolean(info.prefKey, true).apply();
                                nextStep(activity, lifecycleOwner, index, callback);
                            } else {
                                // The failure is reported before the optional settings prompt
                                // appears, so the caller's flow ends whatever the user picks
                                // there.
                                callback.onResult(false);
                                // Confirming the prompt stores the acceptance flag and opens the
                                // app details screen; cancelling does nothing.
                                if (showSettingsOnDeny)
                                    new BottomDialog(activity, new BottomDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            preferences.edit().putBoolean(info.prefKey, true).apply();
                                            openAppSettings(activity);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).showContent(info.backgroundRes, info.title, info.description, "取消", "去设置");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Same three cases as processStep, but the grant comes from canDrawOverlays and access can
     * only be given in the overlay settings screen. A missing grant reports false right away and
     * then offers that screen.
     */
    private void showOverlayDialog(FragmentActivity activity, LifecycleOwner lifecycleOwner, PermissionInfo info, PermissionCallback callback) {
        boolean accepted = preferences.getBoolean(info.prefKey, false);
        boolean granted = canDrawOverlays(activity);
        if (granted && accepted) {
            callback.onResult(true);
        } else if (granted) {
            new BottomDialog(activity, new BottomDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    callback.onResult(false);
                }

                @Override
                public void onConfirm() {
                    preferences.edit().putBoolean(info.prefKey, true).apply();
                    callback.onResult(true);
                }
            }).showContent(R.mipmap.bg_privacy_window, "悬浮窗权限", info.description, "拒绝", "允许");
        } else {
            // The acceptance flag is stored before the settings screen opens, so once the user
            // allows overlays, a later run passes without asking again.
            callback.onResult(false);
            new BottomDialog(activity, new BottomDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    preferences.edit().putBoolean(info.prefKey, true).apply();
                    openOverlaySettings(activity);
                }

                @Override
                public void onCancel() {

                }
            }).showContent(R.mipmap.bg_privacy_window, "悬浮窗权限", info.description, "取消", "去设置");

        }
    }

    /**
     * Checks the flags for any business, not only this manager's own business.
     */
    public boolean isAccepted(String business, List<String> codes) {
        return isAllAccepted(preferences, business, codes);
    }

    /**
     * Accepts an activity or a fragment. A detached fragment or a finishing activity makes the
     * call return without invoking the callback, and a manager with no groups succeeds right away.
     */
    public void start(LifecycleOwner lifecycleOwner, PermissionCallback callback) {
        FragmentActivity activity = null;
        if (lifecycleOwner instanceof FragmentActivity) activity = (FragmentActivity) lifecycleOwner;
        else if (lifecycleOwner instanceof Fragment) activity = ((Fragment) lifecycleOwner).getActivity();
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) return;
        if (permissionGroups.isEmpty()) callback.onResult(true);
        else processStep(activity, lifecycleOwner, 0, callback);
    }

    /**
     * Checks no state itself; it shows a dialog unless both flags passed in are true. When
     * accepted is true the buttons read as deny and allow, and otherwise as cancel and go to
     * settings. Confirm reports true and cancel false, and no settings screen is opened here.
     */
    public void showNotificationDialog(LifecycleOwner lifecycleOwner, boolean accepted, boolean granted, @NonNull String hints, @NonNull PermissionCallback callback) {
        FragmentActivity activity = null;
        if (lifecycleOwner instanceof FragmentActivity) activity = (FragmentActivity) lifecycleOwner;
        else if (lifecycleOwner instanceof Fragment) activity = ((Fragment) lifecycleOwner).getActivity();
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) return;
        if (accepted && granted) {
            callback.onResult(true);
        } else {
            new BottomDialog(activity, new BottomDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    callback.onResult(false);
                }

                @Override
                public void onConfirm() {
                    callback.onResult(true);
                }
            }).showContent(R.mipmap.bg_privacy_notify, "通知权限", hints, accepted ? "拒绝" : "取消", accepted ? "允许" : "去设置");
        }
    }

    /**
     * Routes the launch through the shared PermissionFragment. It holds one result callback, so a
     * second launch before the first result arrives replaces the first callback.
     */
    public void startActivityForResult(LifecycleOwner lifecycleOwner, Intent intent, ActivityResultCallback<ActivityResult> callback) {
        FragmentActivity activity = null;
        if (lifecycleOwner instanceof FragmentActivity) activity = (FragmentActivity) lifecycleOwner;
        else if (lifecycleOwner instanceof Fragment) activity = ((Fragment) lifecycleOwner).getActivity();
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) return;
        PermissionFragment.getInstance(activity).startActivityWithCallback(intent, callback);
    }

    /**
     * The builder's lists are stored by reference, not copied.
     */
    private PermissionManager(Context context,
                              String business,
                              String scene,
                              boolean showSettingsOnDeny,
                              ArrayList<String> descriptions,
                              ArrayList<String[]> permissionGroups) {
        this.business = business;
        this.scene = scene;
        this.showSettingsOnDeny = showSettingsOnDeny;
        this.descriptions = descriptions;
        this.permissionGroups = permissionGroups;
        this.preferences = getPreferences(context);
    }

    /**
     * Created only through PermissionManager.builder. Each add call appends to both lists
     * together, keeping their indices aligned.
     */
    public static class Builder {
        private final String business;
        private final String scene;
        private final boolean showSettingsOnDeny;
        private final ArrayList<String> descriptions = new ArrayList<>();
        private final ArrayList<String[]> permissionGroups = new ArrayList<>();

        /**
         * Any varargs array, including an empty one, is stored as a group; processStep skips empty
         * groups.
         */
        public Builder addGroup(String description, @NonNull String... permissions) {
            descriptions.add(description);
            permissionGroups.add(permissions);
            return this;
        }

        /**
         * Unknown or null types add nothing, so the description lists stay aligned with real
         * groups.
         */
        public Builder addType(String description, @NonNull String type) {
            String[] permissions = PermissionInfo.getPermissionsForType(type);
            if (permissions.length > 0) {
                addGroup(description, permissions);
            }
            return this;
        }

        /**
         * The scene argument is used both to match items and as the type code to add. The first
         * item whose business and scene match supplies the description; with no match the
         * description is null, and that group gets no hint dialog.
         */
        public Builder addFromItems(List<PermissionItem> items, @NonNull String scene) {
            String matchedCode = null;
            if (null != items && !items.isEmpty()) {
                for (PermissionItem record : items) {
                    // Calls equals on the builder's business, so that must be non-null for this
                    // loop.
                    if (business.equals(record.getBusiness()) && scene.equals(record.getScene())) {
                        matchedCode = record.getCode();
                        break;
                    }
                }
            }
            return addType(matchedCode, scene);
        }

        /**
         * Can be called more than once; each manager shares the same two lists, so groups added
         * after build also show up in managers already built.
         */
        public PermissionManager build(Context context) {
            return new PermissionManager(context,
                    business,
                    scene,
                    showSettingsOnDeny,
                    descriptions,
                    permissionGroups);
        }

        private Builder(@NonNull String business, @NonNull String scene, boolean showSettingsOnDeny) {
            this.business = business;
            this.scene = scene;
            this.showSettingsOnDeny = showSettingsOnDeny;
        }
    }
}
