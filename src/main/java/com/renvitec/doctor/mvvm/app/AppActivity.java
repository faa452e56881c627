package com.renvitec.doctor.mvvm.app;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renvitec.base.view2.PageIndexable;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.ui_library.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * mvvm 页面的基类: onCreate 中依次读取启动参数、创建 ViewModel、注册观察者; 带加载框、提示与页面栈序号
 */
public abstract class AppActivity extends AppCompatActivity implements PageIndexable {

    protected int pageIndexes = -1;
    protected androidx.lifecycle.ViewModel mAndoridViewModel;
    private LoadingDialog loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(getIntent() == null ? null : getIntent().getExtras());
        initViewModel();
        registerObservers();
    }

    protected void getIntentData(@Nullable Bundle extra) {
    }

    protected void initViewModel() {
    }

    protected void registerObservers() {
    }

    /**
     * 显示或关闭加载框, 只在主线程且页面未结束时生效
     */
    public void loadingDialog(boolean show) {
        if (Looper.myLooper() != Looper.getMainLooper() || isFinishing() || isDestroyed()) {
            return;
        }
        if (show) {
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
        ToastHelper.INSTANCE.showWithType(msg, type);
    }

    protected String getUmengActivityName() {
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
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
