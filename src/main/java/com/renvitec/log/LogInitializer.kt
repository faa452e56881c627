package com.renvitec.log

import android.content.Context

object LogInitializer {

    /**
     * Installs the crash handler, which logs an uncaught exception with the device info.
     */
    fun init(context: Context, isDebug: Boolean) {
        CrashHandler.getInstance().init(context)
    }

}
