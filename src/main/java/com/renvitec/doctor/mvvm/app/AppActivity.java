/*
 * Base activity whose onCreate calls four hooks in order: getIntentData, then initViewModel, then
 * registerObservers, then initFragment. This order lets a subclass read its launch extras before
 * building the view model, and observe the view model before fragments attach. The class also
 * provides a reused loading dialog, a click throttle, a way to turn permission results into one
 * string, Umeng page tracking, and the page index that PageIndexable reports.
 */
package com.renvitec.doctor.mvvm.app;

import android.os.Bundle;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renvitec.base.view2.PageIndexable;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.ui_library.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * mvvm 页面的基类: onCreate 中依次读取启动参数、创建 ViewModel、注册观察者; 带加载框、提示与页面栈序号
 */
public abstract class AppActivity extends AppCompatActivity implements PageIndexable {

    private static final long FREQUENT_CLICK_MILLIS = 500;

    /**
     * Stays -1 until setPageIndexes is called.
     */
    protected int pageIndexes = -1;
    protected androidx.lifecycle.ViewModel mAndoridViewModel;
    protected Fragment mFragment;
    private LoadingDialog loadingView;
    private long lastClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or an intent without extras both reach getIntentData as null.
        getIntentData(getIntent() == null ? null : getIntent().getExtras());
        initViewModel();
        registerObservers();
        initFragment();
    }

    protected void getIntentData(@Nullable Bundle extra) {
    }

    protected void initViewModel() {
    }

    protected void registerObservers() {
    }

    /** 挂上页面的 Fragment; 在 onCreate 末尾调用, 事务在页面布局设好后才执行 */
    protected void initFragment() {
    }

    protected Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected void addFragment(@IdRes int containerId, Fragment fragment, String tag) {
        // commit only schedules the transaction, so findFragment with this tag can return null
        // until it runs, while mFragment is set at once.
        mFragment = fragment;
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    /** 距上次点击不足 500ms 时返回 true */
    public boolean isFrequentlyClick() {
        // elapsedRealtime ignores wall-clock changes. lastClickTime is updated even on a frequent
        // call, so taps at 1000, 1300 and 1900 ms give false, true and false.
        long now = SystemClock.elapsedRealtime();
        boolean frequent = now - lastClickTime < FREQUENT_CLICK_MILLIS;
        lastClickTime = now;
        return frequent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StringBuilder granted = new StringBuilder();
        // Both array lengths bound the loop. A cancelled request with empty arrays gives an empty
        // string.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // A comma goes only between entries, so CAMERA granted and RECORD_AUDIO denied
                // gives "android.permission.CAMERA".
                granted.append(granted.length() == 0 ? "" : ",").append(permissions[i]);
            }
        }
        onRequestPermissionsResult(requestCode, granted.toString(), true);
    }

    /**
     * 权限结果: permissionCode 为获准的权限 (逗号分隔), 全被拒绝时为空; listenerCall 表示来自系统回调
     */
    public void onRequestPermissionsResult(int requestCode, String permissionCode, boolean listenerCall) {
    }

    /**
     * 显示或关闭加载框, 只在主线程且页面未结束时生效
     */
    public void loadingDialog(boolean show) {
        // Calls made off the main thread or on a finishing or destroyed activity are dropped, not
        // posted for later.
        if (Looper.myLooper() != Looper.getMainLooper() || isFinishing() || isDestroyed()) {
            return;
        }
        if (show) {
            // The dialog is created once and reused, and the isShowing checks make repeated show
            // or hide calls harmless.
            if (loadingView == null) {
                loadingView = new LoadingDialog(this);
            }
            if (!loadingView.isShowing()) {
                loadingView.show();
            }
        } else if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    /**
     * @param type 0 无图标，1 成功，2 警告，3 失败
     */
    public void showToastView(int type, String msg) {
        // ToastHelper takes the message first and the type second.
        ToastHelper.INSTANCE.showWithType(msg, type);
    }

    protected String getUmengActivityName() {
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty name skips only page tracking, while MobclickAgent.onResume still runs.
        // onPageStart and onPageEnd pair up only if getUmengActivityName returns the same value in
        // both.
        if (!TextUtils.isEmpty(getUmengActivityName())) {
            MobclickAgent.onPageStart(getUmengActivityName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getUmengActivityName())) {
            MobclickAgent.onPageEnd(getUmengActivityName());
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that its window does not outlive the
        // activity.
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
        super.onDestroy();
    }

    @Override
    public int getIndexes() {
        return pageIndexes;
    }

    @Override
    public void setPageIndexes(int indexes) {
        pageIndexes = indexes;
    }
}
