/*
 * Overlay that shows a circular progress bar over an image while a file loads, switched by a State
 * and reported to a listener on every update. PROGRESS stores the percentage and shows the view,
 * SHOW only shows it, and HIDDEN or UNKNOWN hide it. The constructor chooses the background from
 * an XML attribute and starts the view HIDDEN.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.ext.CircleProgressBar;

/**
 * 图片加载状态的占位View扩展-文件加载过程
 */
public class WMIMImagePlaceHolderViewExt extends FrameLayout {
    private static final String TAG = "WMIMImagePlaceHolderViewExt";
    private static final boolean DEBUG = false;

    private final CircleProgressBar progressBar;
    /**
     * Holds UNKNOWN only until the constructor sets HIDDEN.
     */
    private State state = State.UNKNOWN;

    private ProgressListener listener;

    public WMIMImagePlaceHolderViewExt(@NonNull Context context) {
        this(context, null);
    }

    public WMIMImagePlaceHolderViewExt(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMIMImagePlaceHolderViewExt(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_image_placeholder_ext, this, true);

        progressBar = findViewById(R.id.cpb_loading);
        // 自定义属性
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WMIMImagePlaceHolderViewExt);
        // 自定义属性-背景
        final String withBgStr = ta.getString(R.styleable.WMIMImagePlaceHolderViewExt_placeholder_ext_with_background);
        // Only the exact string "0" selects the placeholder background; any other value, or a
        // missing attribute, gives a transparent one.
        final int bgRes = "0".equals(withBgStr) ? R.drawable.image_placeholder_ext_bg : android.R.color.transparent;
        setBackgroundResource(bgRes);
        // 初始为不可见
        setState(State.HIDDEN);
        ta.recycle();
    }

    /***
     * 更新状态/进度
     * @param state State
     * @param progress int 进度
     */
    public void updateState(State state, int progress) {
        // Stored before the switch, so getState and isInState already give the new state inside
        // the listener callback.
        this.state = state;
        switch (state) {
            case PROGRESS:// 加载中
                // 设置进度百分比
                progressBar.setProgress(progress);
            // PROGRESS has no break: after setting the bar it falls through here and becomes
            // visible.
            case SHOW:// 显示
                setVisibility(View.VISIBLE);
                break;
            default:
                // 其他情况均不可见
                setVisibility(View.GONE);
                break;
        }
        if (null != this.listener) {
            // Reports the argument, not the bar's value. setState always reports 0 while the bar
            // keeps its last progress.
            listener.onProgressChanged(this, progress);
        }
    }

    public boolean isInState(State state) {
        return state == this.state;
    }

    public boolean isNotInState(State state) {
        return state != this.state;
    }

    /**
     * Reads the bar itself, so it keeps the last PROGRESS value even after SHOW or HIDDEN.
     */
    public int getProgress() {
        return progressBar.getProgress();
    }

    public State getState() {
        return state;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /***
     * 设置状态
     * @param state State
     */
    public void setState(State state) {
        updateState(state, 0);
    }


    /***
     * 图片加载状态
     */
    public enum State {
        /***
         * 显示方式-静止显示
         */
        SHOW,
        /***
         * 显示方式-带进度显示
         */
        PROGRESS,
        /***
         * 不显示
         */
        HIDDEN,
        /***
         * 未知
         */
        UNKNOWN
    }

    /***
     * 进度变化监听
     */
    public interface ProgressListener {
        /***
         * 进度发生变化时的回调
         * @param view WMIMImagePlaceHolderViewExt
         * @param process int 当前进度
         */
        void onProgressChanged(WMIMImagePlaceHolderViewExt view, int process);
    }
}
