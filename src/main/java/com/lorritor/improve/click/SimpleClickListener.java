/*
 * Debounced listener with a fixed 1000 ms interval that forwards each accepted click to the
 * subclass's onItemClick.
 */
package com.lorritor.improve.click;

import android.view.View;

/**
 * 简单的DebouncedClickListener，onThrottledClick会调用onItemClick，并且时间间隔是1秒。
 */
public abstract class SimpleClickListener extends DebouncedClickListener {
    @Override
    public void onThrottledClick(View v) {
        onItemClick(v);
    }

    @Override
    public int getIntervalMillis() {
        return 1000;
    }

    protected abstract void onItemClick(View v);
}
