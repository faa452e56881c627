/*
 * Reports app-level foreground, background and resume events to registered listeners. install
 * registers a single instance on the Application the first time and returns that same instance
 * afterwards. startedCount counts activities started and not yet stopped: going from 0 to 1 fires
 * onEnterForeground, and going from 1 to 0 fires onEnterBackground. Every activity resume fires
 * onResumed.
 */
package com.renvitec.doctor.framework

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the app comes to the foreground (first activity started), goes to the
 * background (last activity stopped) and when any activity resumes.
 */
class AppForegroundMonitor private constructor() : Application.ActivityLifecycleCallbacks {

    interface ForegroundListener {
        fun onEnterForeground()
        fun onEnterBackground()
        fun onResumed()
    }

    /**
     * A copy-on-write list, so a listener added while events are being sent does not disturb the
     * loop already running.
     */
    private val listeners = CopyOnWriteArrayList<ForegroundListener>()
    private var startedCount = 0

    fun addListener(listener: ForegroundListener) {
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old value, so only the start that finds no other started
        // activity announces the foreground.
        if (startedCount++ == 0) listeners.forEach { it.onEnterForeground() }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count at zero when a stop has no matching start, such as for an
        // activity started before install.
        if (startedCount > 0 && --startedCount == 0) listeners.forEach { it.onEnterBackground() }
    }

    override fun onActivityResumed(activity: Activity) {
        listeners.forEach { it.onResumed() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var monitor: AppForegroundMonitor? = null

        @JvmStatic
        @Synchronized
        fun install(application: Application): AppForegroundMonitor {
            // Later calls return the cached monitor and ignore their application argument, so
            // callbacks are never registered twice.
            return monitor ?: AppForegroundMonitor().also {
                application.registerActivityLifecycleCallbacks(it)
                monitor = it
            }
        }
    }
}
