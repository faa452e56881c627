/*
 * Checks what the application's start-up does before and after privacy consent. The first test
 * waits for the HTTP client, then checks that the activity stack tracks a new activity and that
 * the URL router handles a phone link, while consent and third-party init are still off. It then
 * counts settings requests, gives consent, runs the third-party tasks and expects no further
 * settings request. The second test gives consent and checks that an uncaught exception on a new
 * thread is logged by the crash handler.
 */
package com.renvitec.doctor.task

import android.app.Activity
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.utils.privacy.PrivacyAgreement
import com.renvitec.log.CrashHandler
import com.renvitec.net.core.HttpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** BaseApplication.onCreate's start-up tasks, and the third-party ones held back until consent. */
@RunWith(RobolectricTestRunner::class)
class StartupTasksTest {

    @Test
    fun coreTasksRunAtStartAndThirdTasksWaitForConsent() {
        val app = BaseApplication.instance
        // NetworkInitTask set the client up (on a pool thread), ApplicationInitTask the stack and the link handlers
        StartSupport.await("http client") { runCatching { HttpManager.instance.retrofit }.isSuccess }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A freshly set-up activity must already be the stack's top, which shows the lifecycle
        // tracking is registered.
        assertSame(activity, ActivityStack.getInstance().topActivity)
        // A tel link must be reported as handled by the registered link handlers.
        assertTrue(UrlRouter.UrlHandler.handle(activity, "tel://4000000000", false))
        assertFalse(PrivacyAgreement.isAgreed(app))
        assertFalse(app.thirdInitDone)

        StartSupport.pointAppAtBackend()
        StartSupport.await("settings") { StartSupport.backend.requestsTo("/api/cms/doctor_app/settings").isNotEmpty() }
        // This count, taken before consent, must be unchanged afterwards: starting the third-party
        // tasks must not fetch settings again.
        val settingsRequests = StartSupport.backend.requestsTo("/api/cms/doctor_app/settings").size
        PrivacyAgreement.setAgreed(app, true)
        app.startThirdInitTasks()
        assertTrue(app.thirdInitDone)
        assertEquals(settingsRequests, StartSupport.backend.requestsTo("/api/cms/doctor_app/settings").size)
    }

    @Test
    fun afterConsentAnUncaughtExceptionReachesTheCrashHandler() {
        val app = BaseApplication.instance
        StartSupport.pointAppAtBackend()
        PrivacyAgreement.setAgreed(app, true)
        app.startThirdInitTasks()
        // The handler is installed asynchronously, so the test waits until it is the thread
        // default.
        StartSupport.await("the crash handler") { Thread.getDefaultUncaughtExceptionHandler() is CrashHandler }

        // join lets the exception finish on its own thread before the log is read.
        Thread { throw IllegalStateException("崩溃了") }.apply { start(); join() }
        assertTrue(ShadowLog.getLogsForTag(CrashHandler.TAG).any { it.msg.contains("IllegalStateException: 崩溃了") })
    }
}
