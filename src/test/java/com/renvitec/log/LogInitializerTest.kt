/*
 * Checks that LogInitializer.init installs a default uncaught-exception handler that writes the
 * crash at error level under CrashHandler.TAG, read back through Robolectric's ShadowLog. The
 * previous handler is saved first and restored in finally, so later tests in the same JVM keep the
 * original handler.
 */
package com.renvitec.log

import android.util.Log
import org.junit.Assert.assertTrue
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogInitializerTest {

    @Test
    fun initInstallsTheCrashHandlerSoACrashIsLoggedAsAnError() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            LogInitializer.init(RuntimeEnvironment.getApplication(), false)
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

            val logs = ShadowLog.getLogsForTag(CrashHandler.TAG)
            assertTrue(logs.any { it.type == Log.ERROR && it.msg.contains("IllegalStateException: boom") })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
