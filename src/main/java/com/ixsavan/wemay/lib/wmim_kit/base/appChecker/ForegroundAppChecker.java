/*
 * Tracks whether any activity of the app is started by counting lifecycle start and stop callbacks
 * from the Application. Listeners hear when that count moves from zero to one (foreground) or from
 * one to zero (background). register() hooks the single enum instance into the Application and
 * stores an optional filter that can suppress a given notice, and unregister() drops every
 * listener and detaches. The count, listener list and filter are state shared through this one
 * instance.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.appChecker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 应用前后台切换状态判断
 */
public enum ForegroundAppChecker implements Application.ActivityLifecycleCallbacks {
    INSTANCE;

    public interface StateListener {
        /**
         * @param fore ture：应用切回前台；false：应用进入后台
         */
        void onStateChanged(boolean fore);
    }

    public interface IgnoreFilter {
        /**
         * @param oneway ture：countStarted +=1; false：countStarted -=1
         */
        boolean shouldIgnore(Activity activity, boolean oneway);
    }

    private static final String TAG = "ForegroundAppChecker";
    private static final boolean DEBUG = false;

    /**
     * Set by register(); while it is null, shouldDispatch() returns false and every foreground or
     * background notification is sent.
     */
    private IgnoreFilter mIgnore;

    /**
     * Number of activities started but not yet stopped since register(). Activities already
     * started before registration are not counted, so register before the first activity starts.
     */
    private int mNumberStarted;
    /**
     * Plain ArrayList with no locking. A listener must not add or remove listeners inside
     * onStateChanged, because the notify loops iterate this list and would throw
     * ConcurrentModificationException.
     */
    private final List<StateListener> mListeners = new ArrayList<>();

    /**
     * Returns true only when a filter is set and it returns true for this activity and
     * direction. Callers notify only when this returns false.
     */
    private boolean shouldDispatch(Activity activity, boolean oneway) {
        IgnoreFilter ignore = mIgnore;
        return ignore != null && ignore.shouldIgnore(activity, oneway);
    }

    /**
     * Null and an already present listener are ignored, so each listener is called at most once
     * per transition.
     */
    public void addListener(StateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregister(Context context) {
        mListeners.clear();
        Application application = null;
        if (context instanceof Application) {
            application = (Application) context;
        } else if (context instanceof Activity) {
            application = ((Activity) context).getApplication();
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    /**
     * The filter is stored even when the context gives no Application; then no lifecycle callbacks
     * arrive and the count stays at zero.
     */
    public void register(Context context, IgnoreFilter ignore) {
        Application application = null;
        if (context instanceof Application) {
            application = (Application) context;
        } else if (context instanceof Activity) {
            application = ((Activity) context).getApplication();
        }
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        mIgnore = ignore;
    }

    public boolean isBackground() {
        return mNumberStarted == 0;
    }

    public boolean isForeground() {
        return mNumberStarted > 0;
    }

    public void notifyBackground() {
        for (StateListener l : mListeners) {
            l.onStateChanged(false);
        }
    }

    public void notifyForeground() {
        for (StateListener l : mListeners) {
            l.onStateChanged(true);
        }
    }

    public void removeListener(StateListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value. With A then B started, A moves the count from 0
        // to 1 and notifies, while B moves it from 1 to 2 and does not.
        if ((mNumberStarted++ == 0) && !shouldDispatch(activity, true)) {
            // App enters foreground
            notifyForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so only the stop that takes the count from 1 to 0
        // can notify background.
        if ((--mNumberStarted == 0) && !shouldDispatch(activity, false)) {
            // App enters background
            notifyBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
