/*
 * Pull-to-refresh header for SmartRefreshLayout that plays a Lottie animation while refreshing.
 * The refresh layout calls onInitialized first, which caches the first child as the animation
 * view. onStartAnimator then starts the animation, and onFinish cancels it before returning the
 * base class's result.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class WMIMPullListHeader extends SimpleComponent implements RefreshHeader {
    private static final String TAG = "WMIMPullListHeader";

    private static final boolean DEBUG = false;

    public WMIMPullListHeader(Context context) {
        this(context,null);
    }

    public WMIMPullListHeader(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    private LottieAnimationView loadingView;

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
        // The header's first child has to be a LottieAnimationView for this cast to succeed.
        // onStartAnimator and onFinish both depend on this field being set here.
        loadingView = (LottieAnimationView) getChildAt(0);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
        loadingView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingView.cancelAnimation();
        // The animation is cancelled first, then the base class's value is passed through
        // unchanged.
        return super.onFinish(refreshLayout,success);
    }
}
