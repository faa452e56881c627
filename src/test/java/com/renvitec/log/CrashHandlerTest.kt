/*
 * Checks that CrashHandler installs itself as the default uncaught-exception handler. It must log
 * the crash with its stack trace and device information, then pass the crash on to the handler
 * that was there before. Each test restores the earlier default handler in finally, so the
 * process-wide setting does not leak into other tests.
 */
package com.renvitec.log

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashHandlerTest {

    @Test
    fun crashIsLoggedWithItsStackTraceAndDeviceInfo() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication())
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            // init must leave the singleton itself as the JVM-wide default handler.
            assertSame(CrashHandler.getInstance(), handler)

            // The handler is called directly, so no thread really dies and the test keeps running.
            handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

            val logs = ShadowLog.getLogsForTag(CrashHandler.TAG)
            assertTrue(logs.any { it.msg.contains("crash start") && it.msg.contains("IllegalStateException: boom") })
            // Device and version details are logged as separate lines, one starting with
            // versionName.
            assertTrue(logs.any { it.msg.startsWith("versionName") })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun afterLoggingTheCrashGoesOnToTheHandlerThatWasThereBefore() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = mutableListOf<Throwable>()
        try {
            // A recording handler is installed first, so init sees it as the handler to pass
            // crashes on to.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication())
            val crash = IllegalStateException("boom")

            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

            // The crash is forwarded exactly once, as the same Throwable instance.
            assertEquals(listOf(crash), passedOn)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
