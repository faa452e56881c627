/*
 * Keeps inflating one layout off the UI thread and hands each finished view to a callback. It owns
 * a ViewCacheEngine whose background thread calls run() once per interval. run() queues an
 * AsyncLayoutInflater request, and when that request finishes, onInflated passes the view to the
 * callback if one was given. Every EngineControl method just forwards to that engine, so nothing
 * is inflated until start() is called.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

/**
 * <p> 单项缓存
 * {@hide}
 **/
public final class AsyncInflateTask implements EngineControl, Runnable {

    private static final String TAG = "AsyncLayoutInflaterTask";
    private static final boolean DEBUG = false;

    public interface InflateCallback {
        void onViewInflated(View view);
    }

    private final int layoutResId;
    private final EngineControl engine;
    private final AsyncLayoutInflater inflater;
    private final InflateCallback callback;

    public AsyncInflateTask(Context context, int layoutResId, InflateCallback callback) {
        this.layoutResId = layoutResId;
        // The engine gets this task as its Runnable, so the engine's thread is what drives run().
        this.engine = new ViewCacheEngine(this);
        this.inflater = new AsyncLayoutInflater(context);
        this.callback = callback;
    }

    @Override
    public void setInterval(long intervalMillis) {
        engine.setInterval(intervalMillis);
    }

    @Override
    public void pause() {
        engine.pause();
    }

    @Override
    public void resume() {
        engine.resume();
    }

    @Override
    public void start() {
        engine.start();
    }

    @Override
    public void stop() {
        engine.stop();
    }

    @Override
    public void run() {
        // Each tick only queues a request and returns without waiting for it. If the interval is
        // shorter than an inflation takes, several requests can be pending at once.
        inflater.inflate(layoutResId, null, (view, resid, parent)->{onInflated(view, resid, parent);});
    }

    private void onInflated(View view, int resid, ViewGroup parent) {
        // The callback may be null; in that case the inflated view is simply discarded.
        if (null != callback) {
            callback.onViewInflated(view);
        }
    }
}
