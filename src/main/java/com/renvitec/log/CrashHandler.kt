/*
 * Installs a process-wide uncaught-exception hook that logs package and Build details plus the
 * stack trace, then forwards the crash to whichever handler was the default before it. init must
 * run first: it stores the context and the previous handler, and uncaughtException later reads
 * both. Details gather in one shared map that each crash refills, so repeated keys overwrite
 * earlier values.
 */
package com.renvitec.log

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.PrintWriter
import java.io.StringWriter
import java.util.HashMap

internal class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var context: Context? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var handling = false

    private val deviceInfo = HashMap<String, String>()

    companion object {
        @SuppressLint("StaticFieldLeak")
        private val INSTANCE = CrashHandler()
        const val TAG = "CrashHandler"

        @JvmStatic
        fun getInstance(): CrashHandler {
            return INSTANCE
        }
    }

    private fun collectDeviceInfo(ctx: Context?) {
        try {
            val pm = ctx!!.packageManager
            val pi = pm.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
            if (pi != null) {
                val versionName = pi.versionName ?: "null"
                val versionCode = pi.versionCode.toString() + ""
                deviceInfo["versionName"] = versionName
                deviceInfo["versionCode"] = versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(
                TAG, "an error occured when collect package info \n" + e
            )
        }
        // Reads every field Build declares by reflection with a null receiver, which only static
        // fields accept; a field whose read throws is logged and skipped so the loop goes on.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                deviceInfo[field.name] = field[null].toString()
                Logger.debug(TAG, field.name + " : " + field[null])
            } catch (e: Exception) {
                Logger.error(
                    TAG, "an error occured when collect crash info \n" + e
                )
            }
        }
    }

    fun init(context: Context?) {
        this.context = context
        // Kept before replacing so the earlier handler still receives each crash after it has been
        // logged here.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // A later init may have kept a handler that hands the crash back here: it ends here then.
        if (handling) return
        println("111111111111111111111111111   uncaughtException start")
        collectDeviceInfo(context)
        for ((key, value) in deviceInfo) {
            Logger.debug(TAG, "$key  :  $value")
        }

        // The trace is framed by start and end markers in one string so it reaches the log as a
        // single error message; closing pw flushes it into sw.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        pw.write("crash start------------------------\n\n")
        ex.printStackTrace(pw)
        pw.write("\n\n------------------------end")
        pw.close()
        Logger.error(TAG, sw.buffer.toString())
        println("111111111111111111111111111   uncaughtException end")
        handling = true
        // handling is reset in finally, so it is cleared even when the earlier handler throws.
        try {
            defaultHandler?.uncaughtException(thread, ex)
        } finally {
            handling = false
        }
    }

    private fun shouldHandleException(ex: Throwable): Boolean {
        return true
    }

}
