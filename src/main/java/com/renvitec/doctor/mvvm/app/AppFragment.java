/*
 * Base fragment for the MVVM screens. onCreate calls the initViewModel hook before any view
 * exists, and onViewCreated records the root view and then calls registerObservers, so observers
 * can bind to views that now exist. onResume fires onFirstVisible once per instance and starts
 * MobclickAgent page tracking when getUmengPageName returns a non-empty name, and onPause ends
 * that tracking. It also offers a loading dialog tied to the host activity, a 500 ms repeat-click
 * guard and ToastHelper output. onDestroyView releases the dialog and the root view.
 */
package com.renvitec.doctor.mvvm.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.ui_library.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * mvvm 页面碎片的基类: onCreate 中创建 ViewModel, 视图建好后注册观察者, 首次可见时回调 onFirstVisible
 */
public abstract class AppFragment extends Fragment {

    /**
     * Window used by isFrequentlyClick; two calls less than this apart count as a repeat.
     */
    private static final long FREQUENT_CLICK_MILLIS = 500;

    protected View rootView;
    protected ViewModel viewModel;
    private LoadingDialog loadingView;
    /**
     * Starts at zero, so the first call compares against time since boot and only counts as
     * frequent within 500 ms of boot.
     */
    private long lastClickTime;
    /**
     * Kept on the instance, so onFirstVisible runs once per fragment object even though onResume
     * runs many times; a newly created fragment starts again with false.
     */
    private boolean visibleOnce;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps a root that is already set, so a rootView assigned by a subclass is not
        // overwritten.
        if (rootView == null) {
            rootView = view;
        }
        // Runs on every view creation, including when the view is rebuilt after onDestroyView, so
        // observer registration repeats with each new view.
        registerObservers();
    }

    protected void initViewModel() {
    }

    protected void registerObservers() {
    }

    /** 第一次显示给用户时调用一次 */
    public void onFirstVisible() {
    }

    protected String getUmengPageName() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Falls back to getView() when rootView is unset, and returns null after onDestroyView or
        // when the id is not found. The cast is unchecked, so a wrong T fails at the caller's
        // assignment.
        View root = rootView != null ? rootView : getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    /** 距上次点击不足 500ms 时返回 true */
    public boolean isFrequentlyClick() {
        long now = SystemClock.elapsedRealtime();
        boolean frequent = now - lastClickTime < FREQUENT_CLICK_MILLIS;
        // The time is updated even for a rejected click, so taps 300 ms apart stay blocked until a
        // 500 ms gap occurs.
        lastClickTime = now;
        return frequent;
    }

    public void loadingDialog(boolean show) {
        Activity activity = getActivity();
        // Skips everything when the fragment has no host activity or the host is finishing, so no
        // dialog is created or dismissed then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (show) {
            // Created lazily once and reused; a show call while it is already visible does
            // nothing.
            if (loadingView == null) {
                loadingView = new LoadingDialog(activity);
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
        ToastHelper.INSTANCE.showWithType(msg, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!visibleOnce) {
            visibleOnce = true;
            onFirstVisible();
        }
        // Page tracking is opt-in: the default null name skips both onPageStart and onPageEnd,
        // which keeps the pair balanced.
        if (!TextUtils.isEmpty(getUmengPageName())) {
            MobclickAgent.onPageStart(getUmengPageName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getUmengPageName())) {
            MobclickAgent.onPageEnd(getUmengPageName());
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed and dropped together with the view, so the next loadingDialog(true) builds a
        // fresh dialog.
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
        rootView = null;
        super.onDestroyView();
    }
}
