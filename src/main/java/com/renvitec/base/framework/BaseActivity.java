/*
 * Common base for screens. It implements the MVP view callbacks for a loading dialog and typed
 * toasts, throttles repeated clicks, and hooks the lifecycle into MobclickAgent page/session
 * tracking and Bugtags. A single `LoadingDialog` is created lazily on the first show, reused by
 * later show and dismiss calls on the main thread, and released in `onDestroy`. Subclasses can
 * override `shouldGoHomeOnBack` and `getUmengActivityName` to change back-press handling and page
 * tracking, and the status bar is restyled after each layout-id `setContentView`.
 */
package com.renvitec.base.framework;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.bugtags.library.Bugtags;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.R;
import com.renvitec.base.view2.MvpView;
import com.renvitec.base.view2.PageIndexable;
import com.renvitec.base.util.DeviceUtil;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.ui_library.utils.StatusBarHelper;
import com.renvitec.ui_library.widget.LoadingDialog;
import com.lorritor.support.rxintegration.mvp.RxViewInterface;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements MvpView, PageIndexable {

    /**
     * Holds the `elapsedRealtime` of the last click that was accepted. It starts at 0, so the
     * first check passes once uptime exceeds the window.
     */
    private long lastClickTime;

    protected LoadingDialog loadingDialog;
    /**
     * Stays at -1 until `setPageIndexes` is called.
     */
    protected int pageIndexes = -1;

    public boolean isDoubleClick() {
        return isFastClick(500);
    }

    /**
     * Only accepted clicks update the timestamp, so rejected taps do not extend the window. With
     * `millis` 500 and the last accepted click at 1000, a call at 1300 returns true; a call at
     * 1600 returns false and records 1600.
     */
    public boolean isFastClick(int millis) {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < millis) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public BaseActivity() {
    }

    @Override
    public void dismissLoading() {
        // 只允许在主线程中调用这个方法
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        // Skipped while the activity is finishing or destroyed, to avoid touching a dialog whose
        // window is going away.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.setCancelable(true);
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(RxViewInterface.ToastType type, final String msg) {
        // A null or empty message, or a type not listed here, shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            if (type == RxViewInterface.ToastType.DEFAULT) {
                ToastHelper.INSTANCE.showDefault(msg);
            } else if (type == RxViewInterface.ToastType.SUCCESS) {
                ToastHelper.INSTANCE.showSuccess(msg);
            } else if (type == RxViewInterface.ToastType.ERROR) {
                ToastHelper.INSTANCE.showError(msg);
            } else if (type == RxViewInterface.ToastType.WARNING) {
                ToastHelper.INSTANCE.showWarning(msg);
            }
        }
    }

    protected <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    public void restartApp() {
        // Relaunches the launcher entry of this package with CLEAR_TOP, started from the
        // application context rather than this activity.
        Intent intent = getApplication().getPackageManager()
            .getLaunchIntentForPackage(getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplication().startActivity(intent);
        System.gc();
    }

    public void showLoadingDialog(final boolean cancelable) {
        // 只允许在主线程中调用这个方法
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        // `cancelable` is captured only when the dialog is first created, so later calls with a
        // different value change `setCancelable` but not this click behaviour.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this) {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The click is reported to VdsAgent first, whether or not it then closes the
                    // dialog.
                    VdsAgent.onClick(this, v);
                    if (cancelable) {
                        super.onClick(v);
                    }
                }
            };
        }
        // A dialog that is already showing is left as it is.
        if (!loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An IndexOutOfBoundsException from Bugtags is swallowed, so the touch still reaches
        // normal dispatch.
        try {
            Bugtags.onDispatchTouchEvent(this, ev);
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getIndexes() {
        return pageIndexes;
    }

    @Override
    public void showLoading() {
        // The MVP loading indicator is always cancelable.
        showLoadingDialog(true);
    }

    @Override
    public void onBackPressed() {
        if (shouldGoHomeOnBack()) {
            // Sends the user to the home screen instead of finishing this activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            try {
                super.onBackPressed();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Clearing the field means a later `showLoadingDialog` builds a new dialog.
        loadingDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        String umengActivityName = getUmengActivityName();
        // With the default empty name, page tracking is skipped but session tracking below still
        // runs.
        if (!TextUtils.isEmpty(umengActivityName)) {
            MobclickAgent.onPageEnd(umengActivityName);
        }
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String umengActivityName = getUmengActivityName();
        if (!TextUtils.isEmpty(umengActivityName)) {
            MobclickAgent.onPageStart(umengActivityName);
        }
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout-id `setContentView`; the other `setContentView` overloads are
        // not overridden, so they do not restyle the status bar.
        setUpStatusBar();
    }

    @Override
    public void setPageIndexes(int index) {
        pageIndexes = index;
    }

    protected void setUpStatusBar() {
        // Up to API 30 a translucent bar is used; newer versions set the color through
        // `DeviceUtil` instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            StatusBarHelper.setTranslucentStatusBar(this, R.color.color_wm_com_theme);
        } else {
            DeviceUtil.setStatusBarColor(this, R.color.color_wm_com_theme);
        }
    }

    /**
     * @return 强制返回到Home
     */
    protected boolean shouldGoHomeOnBack() {
        return false;
    }

    protected String getUmengActivityName() {
        return "";
    }

    @Override
    public String toString() {
        // Uses the simple class name, for example when the activity is logged.
        return this.getClass().getSimpleName();
    }

}
