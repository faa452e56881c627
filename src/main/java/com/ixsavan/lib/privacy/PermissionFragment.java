/*
 * A headless fragment that makes runtime permission requests and startActivityForResult calls for
 * PermissionManager, and hands their results back to one stored callback for each kind.
 * getInstance attaches a single instance to an activity under a fixed tag, and it is kept across
 * configuration changes. When a request has a description, the fragment posts itself as a
 * Runnable. If no result has come back within 200 ms, run shows a centred-top hint dialog that
 * explains the permission. The permission result clears the pending state, removes the posted
 * Runnable, dismisses any hint, and reports granted only if every entry was granted.
 */
package com.ixsavan.lib.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Implements Runnable so the delayed hint can be posted to the handler and later removed with
 * removeCallbacksAndMessages.
 */
public class PermissionFragment extends Fragment implements Runnable {
    /**
     * Runs on the main looper because run() builds and shows a dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActivityResultCallback<ActivityResult> resultCallback;
    private PermissionCallback permissionCallback;
    private PermissionInfo pendingInfo;
    private Dialog hintDialog;
    /**
     * True from a request with a description until either the permission result or the hint dialog
     * consumes it; run() shows nothing when it is false.
     */
    private boolean requestPending;

    /**
     * Clears the field before dismissing, so a second call, or one made from run() after the
     * result, does nothing.
     */
    private void dismissDialog() {
        Dialog dialog = hintDialog;
        hintDialog = null;
        if (null != dialog && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Reuses the fragment already added under the tag, so repeated requests on one activity share
     * the same instance and callback slots.
     */
    public static PermissionFragment getInstance(FragmentActivity activity) {
        // A destroyed or finishing activity gets a detached fragment; its getActivity() is null,
        // so startRequest and startActivityWithCallback return without doing anything.
        if (null == activity || activity.isDestroyed() || activity.isFinishing())
            return new PermissionFragment();
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = "wm_privacy_fg";
        Fragment fragment = manager.findFragmentByTag(tag);
        if (null == fragment) {
            fragment = new PermissionFragment();
            // Committing now, not asynchronously, attaches the fragment before the caller's
            // immediate startRequest, which needs getActivity().
            manager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
        }
        return (PermissionFragment) fragment;
    }

    /**
     * Only one permission request is tracked at a time: a new call replaces the stored callback
     * and info.
     */
    void startRequest(PermissionInfo info, PermissionCallback callback) {
        Activity activity = getActivity();
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) return;
        permissionCallback = callback;
        pendingInfo = info;
        // With an empty description no hint is scheduled, so requestPending stays false and run()
        // has nothing to show.
        if (!TextUtils.isEmpty(info.description)) {
            requestPending = true;
            handler.postDelayed(this, 200);
        }
        // The request starts right away; if the system answers within 200 ms,
        // onRequestPermissionsResult cancels the hint before it appears.
        requestPermissions(info.permissions, 171);
    }

    public void startActivityWithCallback(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        Activity activity = getActivity();
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) return;
        resultCallback = callback;
        // The result comes back through onActivityResult under the same request code.
        startActivityForResult(intent, 179);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 179:
                // The callback is taken and cleared before it is invoked, so a repeated result
                // delivery can't fire it twice.
                ActivityResultCallback<ActivityResult> callback = resultCallback;
                resultCallback = null;
                if (null != callback)
                    callback.onActivityResult(new ActivityResult(resultCode, data));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance alive across configuration changes preserves the stored callbacks
        // and pending request while the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 171:
                requestPending = false;
                pendingInfo = null;
                // Removes the posted hint Runnable if it has not run yet.
                handler.removeCallbacksAndMessages(null);
                dismissDialog();
                int length = grantResults.length;
                // For example, grantResults {GRANTED, DENIED} gives false at i = 1, and an empty
                // array stays false.
                boolean isGranted = length > 0;//结果为空时视为被拒绝
                for (int i = 0; i < length; i++) {
                    if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                        isGranted = false;
                        break;
                    }
                }
                // Taken and cleared before the call, so a callback that starts the next request
                // installs its own callback without being overwritten.
                PermissionCallback callback = permissionCallback;
                permissionCallback = null;
                if (null != callback) callback.onResult(isGranted);
                break;
        }
    }

    @Override
    public void run() {
        // Dismisses any dialog that is still open before the pending state is checked.
        dismissDialog();
        // Bails out if the permission result has already arrived or the request had no
        // description.
        if (!requestPending || null == pendingInfo) return;
        Activity activity = getActivity();
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) return;
        FrameLayout decorView = new FrameLayout(activity);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_hints, decorView, false);
        ((ImageView) (content.findViewById(R.id.permission_hits_icon))).setImageResource(pendingInfo.iconRes);
        ((TextView) (content.findViewById(R.id.permission_hits_title))).setText(String.format("%s使用说明", pendingInfo.title));
        ((TextView) (content.findViewById(R.id.permission_hits_content))).setText(pendingInfo.description);
        decorView.addView(content, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // show() is called before the cancel flags and gravity are set; getWindow() is read after
        // show() so the dialog already has a window.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(decorView).show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        hintDialog = dialog;
        // The info is consumed here, so a later run() with no new request shows nothing.
        requestPending = false;
        pendingInfo = null;
    }
}
