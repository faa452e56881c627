/*
 * Filters out rapid repeat clicks. onClick is final, so subclasses put their action in
 * onSingleClick, which runs only when more than the delay (500 ms unless the constructor sets
 * another) has passed since the last accepted click.
 */
package com.renvitec.ui.listener;

import android.os.SystemClock;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 避免连续点击
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    /** MIN_CLICK_DELAY_TIME毫秒 */
    private long MIN_CLICK_DELAY_TIME = 500;

    private long lastClickTime;

    /**
     * 重写停止点击方法
     * @param v
     */
    public abstract void onSingleClick(View v);

    /**
     * 自定义停用毫秒数
     * @param ignoreMillis
     */
    public OnSingleClickListener(long ignoreMillis) {
        MIN_CLICK_DELAY_TIME = ignoreMillis;
    }

    /**
     * 默认构造
     */
    public OnSingleClickListener() {}

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        long currentTime = SystemClock.uptimeMillis();
        // The test is strictly greater, and dropped clicks leave lastClickTime as it was. With 500
        // ms and a click accepted at 1000, a click at 1400 is dropped and one at 1501 fires.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }
}
