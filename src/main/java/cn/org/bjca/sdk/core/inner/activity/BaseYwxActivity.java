/*
 * Serves as the base for the SDK's screens. onCreate clears the stored user PIN in GlobalValue and
 * builds a PermissionChecker. Every onResume then re-checks the required permissions, launches
 * PermissionActivity with request code 101 if any are missing, and finishes this screen if the
 * result is a denial. Subclasses call initHeaderView after setContentView. It either inflates
 * their custom header into a container or styles the default header from the global ActionbarBean,
 * and then tints the status bar to match the header background. Views and strings are looked up by
 * resource name through ResUtil.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionChecker;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.ResUtil;
import cn.org.bjca.sdk.core.v3.fingerprint.LocaleContextWrapper;

/**
 * 基类
 */

public abstract class BaseYwxActivity extends Activity {
    /**
     * Activity的类名
     */
    private String TAG = getClass().getSimpleName();
    // Toast
    protected Toast mToast;



    protected String defaultStatusBarColor = "#333333";
    /**
     * 权限管理器
     */
    private PermissionChecker mPermissionsChecker;

    /**
     * Return 0 to keep the default header from the page layout; any other layout id is inflated as
     * the header.
     */
    protected abstract int getHeaderCustomLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // Runs each time any subclass screen is created, so a PIN stored before this screen opened
        // is dropped.
        GlobalValue.getInstance().setUserPin(null);
        // Must be created here because checkPermission, called from onResume, uses it without a
        // null check.
        mPermissionsChecker = new PermissionChecker(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume re-checks permissions after the user comes back from the
        // permission screen or system settings.
        checkPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog shown through DialogUtils so it does not stay up after the
        // screen is hidden.
        DialogUtils.closeLoading();
    }


    protected <T extends View> T findViewByIdKey(String key) {
        // The cast is unchecked; if the view has a different type, a ClassCastException is thrown
        // where the caller assigns the result.
        return (T) findViewById(getId(key));
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftWindow() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // With nothing focused there is no window token to hide the keyboard from, so the method
        // does nothing.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            if (imm != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Toast展示
     *
     * @param msg 内容
     */
    protected void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Cancels the previous toast so a new message replaces it instead of queuing behind it.
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        mToast.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取包裹本页面的headerlayout Id
     */
    protected int getHeaderDefaultViewId() {
        return getId("mo_ywx_module_id_header_contain");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so whatever the wrapper sets up
        // covers all later resource lookups.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    protected void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View actionBarLayout = null;
        int headerCustomLayoutId = getHeaderCustomLayoutId();
        // A value of 0 means the subclass wants the default header.
        if (headerCustomLayoutId != 0) {
            // Inflating with a null parent drops the root's layout_* attributes, so addView below
            // gives it the container's default layout params.
            actionBarLayout = inflater.inflate(headerCustomLayoutId, null);
        }
        // actionBarLayout - Header 整体包裹的View
        if (actionBarLayout != null) {
            // 头部layout
            LinearLayout headercontainlayout = findViewById(getId("mo_ywx_module_id_header_contain_layout"));
            // If the container is missing, the custom header is not shown, but its background
            // still sets the status bar color below.
            if (headercontainlayout != null) {
                headercontainlayout.removeAllViews();
                headercontainlayout.addView(actionBarLayout);
            }
        } else {
            // 默认布局
            actionBarLayout = findViewById(getHeaderDefaultViewId());
            // Without a global bean the default header stays as the layout defines it.
            ActionbarBean actionbarBean = GlobalValue.getInstance().getActionBarBean();
            if (actionbarBean != null) {
                initHeaderByConfig(actionBarLayout, actionbarBean);
            }
        }
        // findViewById returns null when the layout has no default header id, so the status bar is
        // left alone.
        if (actionBarLayout != null)
            setStatusBarColorByView(actionBarLayout);
    }

    /**
     * headerBar must be non-null. The title view is looked up in the whole activity, but the back
     * icon is looked up inside headerBar.
     */
    protected void initHeaderByConfig(View headerBar, ActionbarBean bean) {
        if (bean == null) return;

        TextView title = findViewById(getId("mo_ywx_module_id_header_tv_title"));
        if (!TextUtils.isEmpty(bean.getActionBarColor())) {
            // For example, "#fff2f4" parses to 0xFFFFF2F4. setBackgroundColor installs a
            // ColorDrawable, which setStatusBarColorByView can then read.
            headerBar.setBackgroundColor(Color.parseColor(bean.getActionBarColor()));
        }
        if (!TextUtils.isEmpty(bean.getTitle())) {
            title.setText(bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getTitleColor())) {
            title.setTextColor(Color.parseColor(bean.getTitleColor()));
        }

        // A value of 0 means keep the layout's back image.
        if (bean.getBackIcon() != 0) {

            ImageView back = headerBar.findViewById(getId("mo_ywx_module_id_header_iv_back"));
            back.setImageResource(bean.getBackIcon());
        }
    }

    protected void setStatusBarColorByView(View tempview) {
        Drawable tempDraw = tempview.getBackground();
        // Only plain color backgrounds are copied; a gradient or image background leaves the
        // status bar unchanged.
        if (tempDraw instanceof ColorDrawable) {
            ColorDrawable bc = (ColorDrawable) tempDraw;
            setStatusBarColorByColor(bc.getColor());
        }
    }

    protected void setStatusBarColorByColor(int StatusBarColor) {
        Window window = getWindow();
        // Below API 23 the status bar is not touched at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Android 6.0及以上
            window.setStatusBarColor(StatusBarColor);
            // Only pure white 0xFFFFFFFF gets dark status bar icons. A near-white color such as
            // 0xFFFFF2F4 takes the else branch and keeps light icons. Both branches replace any
            // other system UI flags on the decor view.
            if (StatusBarColor == android.graphics.Color.WHITE) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        }
    }

    protected int getId(String keyvalue) {
        return ResUtil.getId(this, keyvalue);
    }

    protected String getString(String keyname) {
        // Resolves the name to a string id and then calls the platform getString(int).
        return getString(ResUtil.getStringId(this, keyname));
    }

    /**
     * 检查权限
     */
    public void checkPermission() {
        if (mPermissionsChecker.lacksAnyPermission(PermissionChecker.REQUIRED_PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    private void startPermissionsActivity() {
        // The request code 101 must match the one onActivityResult checks.
        PermissionActivity.startForResult(this, 101, PermissionChecker.REQUIRED_PERMISSIONS);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a denial from the permission screen closes this activity; other request codes and
        // results are ignored.
        if (requestCode == 101 && resultCode == PermissionActivity.PERMISSIONS_DENIED) {
            finish();
        }
    }
}
