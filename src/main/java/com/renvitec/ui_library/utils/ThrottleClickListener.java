/*
 * Click listener that passes a click on to onceClick only if more than 1000 ms of wall-clock time
 * have passed since the last accepted click on this instance. Other clicks are dropped rather than
 * queued, and the first click always passes.
 */
package com.renvitec.ui_library.utils;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class ThrottleClickListener implements View.OnClickListener {
    private static final int deLayTime = 1000;
    private long lastTime = 0;

    public abstract void onceClick(View v);

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > deLayTime) {
            lastTime = currentTime;
            onceClick(v);
        }
    }
}
