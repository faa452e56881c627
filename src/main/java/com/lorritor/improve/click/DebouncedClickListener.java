/*
 * Runs a subclass's onThrottledClick only when more time than a fixed interval has passed since
 * the last accepted click. The constructor reads the interval once from getIntervalMillis and
 * raises it to 100 ms if it is lower. onClick compares SystemClock uptime against the stored time
 * of the last accepted click.
 */
package com.lorritor.improve.click;

import android.os.SystemClock;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public abstract int getIntervalMillis();
    public abstract void onThrottledClick(View v);

    private long lastClickTime;
    private final long interval;

    public DebouncedClickListener() {
        // the interval never drops below 100 ms
        interval = (getIntervalMillis() < 100) ? 100 : getIntervalMillis();
    }

    @Instrumented
    @Override
    public final void onClick(View v) {
        // Every click is passed to VdsAgent before the throttle check, so dropped clicks reach it
        // too.
        VdsAgent.onClick(this, v);
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;

        // A dropped click leaves lastClickTime unchanged: with a 1000 ms interval, a click at 5000
        // is accepted, one at 5800 is dropped and one at 6001 is accepted.
        if (elapsedTime <= interval) {
            return;
        }

        lastClickTime = currentClickTime;

        onThrottledClick(v);
    }
}
