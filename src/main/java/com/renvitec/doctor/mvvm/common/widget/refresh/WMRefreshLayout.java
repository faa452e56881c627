package com.renvitec.doctor.mvvm.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * App 的下拉刷新/上拉加载布局
 */
public class WMRefreshLayout extends SmartRefreshLayout {

    public WMRefreshLayout(Context context) {
        super(context);
    }

    public WMRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 请求出错: 以失败结束正在进行的刷新与加载动画
     */
    public void finishAnimationWithError() {
        // Both are ended because the caller may not know which one was running.
        finishRefresh(false);
        finishLoadMore(false);
    }

    /**
     * 结束加载更多, telling whether it succeeded and whether there is no more data
     */
    public void finishLoadMore(boolean success, boolean noMoreData) {
        // A zero delay ends load-more right away.
        finishLoadMore(0, success, noMoreData);
    }
}
