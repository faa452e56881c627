/*
 * Message status indicator that shows a retry icon, a looping Lottie loading animation, or nothing
 * at all. showLoading, showRetry and clear each set the status and the loadingRequested flag.
 * suspend blocks loading playback for the rest of the view's life, since no shown code resets it.
 * onAttachedToWindow restarts the animation when loading was requested and playback is not
 * suspended.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ixsavan.wemay.lib.wmim_kit.R;

public class WMIMMessageStatusView extends FrameLayout {
    private static final String TAG = "WMIMMessageStatusView";

    private static final boolean DEBUG = false;

    public enum Status {RETRY,LOADING,UNKNOWN}

    private Status status = Status.UNKNOWN;

    private final LottieAnimationView loadingView;
    private final ImageView retryIcon;

    /**
     * True only between showLoading and the next showRetry or clear. It is used to resume the
     * animation when the view is attached again.
     */
    private boolean loadingRequested;

    /**
     * Once set, this flag stays set for the life of the view.
     */
    private boolean suspended;

    public WMIMMessageStatusView(@NonNull Context context) {
        this(context, null);
    }

    public WMIMMessageStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMIMMessageStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_wmim_message_status, this, true);
        loadingView = findViewById(R.id.lav_status);
        retryIcon = findViewById(R.id.iv_status);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WMIMMessageStatusView);
        // Both the retry drawable and the Lottie animation path come from XML attributes. The
        // animation then loops forever, restarting from the beginning each time.
        retryIcon.setImageResource(ta.getResourceId(R.styleable.WMIMMessageStatusView_icon_retry, 0));
        loadingView.setAnimation(ta.getString(R.styleable.WMIMMessageStatusView_path_loading));
        loadingView.setRepeatMode(ValueAnimator.RESTART);
        loadingView.setRepeatCount(ValueAnimator.INFINITE);
        ta.recycle();
        // The view starts with everything hidden and the status set to UNKNOWN.
        reset();
    }

    private void reset() {
        retryIcon.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        status = Status.UNKNOWN;
    }

    /**
     *  暂停:停止并隐藏加载动画，之后不再播放
     */
    public void suspend() {
        // status and loadingRequested are left untouched, so getStatus can still report LOADING
        // while nothing is shown.
        suspended = true;
        loadingView.cancelAnimation();
        loadingView.setVisibility(GONE);
    }

    /**
     * 清空:清除一切显示状态
     */
    public void clear() {
        retryIcon.setVisibility(GONE);
        loadingView.cancelAnimation();
        loadingView.setVisibility(GONE);
        status = Status.UNKNOWN;
        loadingRequested = false;
    }

    /**
     * 显示加载中,可见，如果没有暂停，那么同时播放动画
     */
    public void showLoading() {
        retryIcon.setVisibility(GONE);
        // When suspended, the status still becomes LOADING, but the loading view stays hidden and
        // does not play.
        if (!suspended) {
            loadingView.setVisibility(VISIBLE);
            loadingView.playAnimation();
        }
        status = Status.LOADING;
        loadingRequested = true;
    }

    /**
     * 显示重试,可见，但是没有动画
     */
    public void showRetry() {
        retryIcon.setVisibility(VISIBLE);
        loadingView.cancelAnimation();
        loadingView.setVisibility(GONE);
        status = Status.RETRY;
        loadingRequested = false;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both conditions are needed: a suspended view never resumes, and a view in retry or
        // cleared state has nothing to play.
        if (!suspended && loadingRequested) {
            loadingView.playAnimation();
        }
    }
}
