/*
 * Overlay that shows a looping Lottie loading animation, a failure icon, or nothing, according to
 * a Status, and reports each change to a listener. The fail icon and animation asset come from XML
 * attributes read in the constructor. LOADING and FAIL make the view visible, while SUCCESS and
 * UNKNOWN hide it. The loading animation is played again when the view is attached to a window
 * while LOADING.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ixsavan.wemay.lib.wmim_kit.R;

/**
 * 图片加载状态的占位View
 */
public class WMIMImagePlaceHolderView extends FrameLayout {
    private static final String TAG = "WMIMImagePlaceHolderView";
    private static final boolean DEBUG = false;

    private final View container;
    private final ImageView failIcon;
    private final LottieAnimationView loadingView;
    /**
     * Starts at SUCCESS, so a fresh view is hidden and ImageLoader2's isNotSuccess guards stay
     * false until a load resets it to UNKNOWN.
     */
    private Status status = Status.SUCCESS;
    /***
     * 是否待执行动画
     */
    private boolean pendingAnimation;

    /**
     * Single listener; setting a new one replaces the old.
     */
    private StatusListener listener;

    public WMIMImagePlaceHolderView(@NonNull Context context) {
        this(context, null);
    }

    public WMIMImagePlaceHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMIMImagePlaceHolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_image_placeholder, this, true);

        container = findViewById(R.id.fl_container);
        failIcon = findViewById(R.id.iv_fail);
        loadingView = findViewById(R.id.lav_loading);
        // 自定义属性
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WMIMImagePlaceHolderView);
        // 自定义属性-失败占位图
        final int failIconRes = ta.getResourceId(R.styleable.WMIMImagePlaceHolderView_placeholder_icon_fail, 0);
        // A missing attribute gives resource id 0, which leaves the fail icon empty.
        failIcon.setImageResource(failIconRes);
        // 自定义属性-加载动画
        final String lottiePath = ta.getString(R.styleable.WMIMImagePlaceHolderView_placeholder_path_loading);
        loadingView.setAnimation(lottiePath);
        // Loops from the start without end; only cancelAnimation, run for any status other than
        // LOADING, stops it.
        loadingView.setRepeatMode(LottieDrawable.RESTART);
        loadingView.setRepeatCount(LottieDrawable.INFINITE);
        ta.recycle();
        // 初始为不可见
        setStatus(status);
    }

    /***
     * 设置状态
     * @param status Status
     */
    public void setStatus(Status status) {
        // Always uses the default background.
        updateStatus(status, false);
    }

    /***
     * 设置状态
     * @param status Status
     * @param hideBg true 隐藏背景色; false 显示默认的背景色
     */
    public void updateStatus(Status status, boolean hideBg) {
        if (Status.LOADING == status) {// 加载中
            loadingView.playAnimation();
            loadingView.setVisibility(View.VISIBLE);
            failIcon.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
            pendingAnimation = true;
        } else if (Status.FAIL == status) {// 失败
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
            failIcon.setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
            pendingAnimation = false;
        } else {
            // 其他情况均不可见
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
            failIcon.setVisibility(View.GONE);
            setVisibility(View.GONE);
            pendingAnimation = false;
        }
        // Set on every call, so a plain setStatus restores the default background after a LOADING
        // shown with a hidden background.
        container.setBackgroundResource(hideBg ? android.R.color.transparent : R.drawable.image_placeholder_bg);
        // The status is stored whether or not a listener is set to hear of it.
        this.status = status;
        if (null != this.listener) {
            // Called even when the status did not change.
            listener.onStatusChanged(status);
        }
    }

    public Status getStatus() {
        return status;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // pendingAnimation is true only while LOADING, so a reattached view resumes its loading
        // animation.
        if (pendingAnimation) loadingView.playAnimation();
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /***
     * 图片加载状态
     */
    public enum Status {
        LOADING,
        FAIL,
        SUCCESS,
        UNKNOWN
    }

    /***
     * 状态监听事件
     */
    public interface StatusListener {
        void onStatusChanged(Status status);
    }
}
