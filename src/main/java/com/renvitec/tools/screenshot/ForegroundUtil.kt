/*
 * Checks whether this process is currently ranked foreground by the ActivityManager.
 */
package com.renvitec.tools.screenshot

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * Tells whether this app's process is the one in the foreground.
 */
object ForegroundUtil {

    @JvmStatic
    fun isForegroundProcess(context: Context?): Boolean {
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val pid = Process.myPid()
        // Returns false for a null context, a null process list, or no entry with this pid at
        // IMPORTANCE_FOREGROUND.
        return am.runningAppProcesses?.any {
            it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }
}
