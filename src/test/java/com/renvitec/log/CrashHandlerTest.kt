package com.renvitec.log

import org.robolectric.RuntimeEnvironment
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
        // The runner's handler is kept and put back in finally so later tests are not left with
        // the crash handler.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication())
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            // init installs the singleton as the default handler.
            assertSame(CrashHandler.getInstance(), handler)

            // Called directly so the test thread does not actually die.
            handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

            val logs = ShadowLog.getLogsForTag(CrashHandler.TAG)
            assertTrue(logs.any { it.msg.contains("crash start") && it.msg.contains("IllegalStateException: boom") })
            // The device info is logged as well, one line starting with versionName.
            assertTrue(logs.any { it.msg.startsWith("versionName") })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
