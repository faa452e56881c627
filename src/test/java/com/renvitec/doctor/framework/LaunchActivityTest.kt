/*
 * Drives LaunchActivity from a clean start, with StartSupport as s and started activities read
 * from the shadow application. The first two tests follow the consent dialog. Agreeing stores the
 * agreement, runs third-party init, opens login and reports the install channel with the device
 * id. Refusing and then confirming exit finishes the activity with nothing started. The third test
 * stores agreement, token and user beforehand, so launch checks the login with that token at the
 * server and then goes home.
 */
package com.renvitec.doctor.framework

import backend.CoreRoutes
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.user.UserInfo
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.utils.privacy.PrivacyAgreement
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.start.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launch page: consent the first time (text from the stand-in), then the login check. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private val s = StartSupport
    /**
     * A getter, so each use fetches the shadow of the application Robolectric creates for the
     * current test.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun consentShowsServerTextAndStartsThirdTasksThenOpensLogin() {
        s.pointAppAtBackend()
        val launch = s.launch(LaunchActivity::class.java)
        // The consent text comes from the server, so the dialog shows only after that request
        // completes.
        s.await("consent") { s.latestDialog() != null }
        val texts = s.visibleTexts(s.latestDialog()!!.window!!.decorView)
        assertTrue(texts.any { it.startsWith("欢迎使用医生端") })
        // Clicking the button by its text runs the agree path before the asserts right after it.
        s.clickText(s.latestDialog()!!.window!!.decorView, "同意")
        assertTrue(PrivacyAgreement.isAgreed(launch))
        // Turns true only after agreement; the refusal test checks it stays false.
        assertTrue(BaseApplication.instance.thirdInitDone)
        s.awaitStarted(LoginActivity::class.java)
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // the download channel went up with this device's id
        s.await("channel") { CoreRoutes.CHANNELS.containsKey(AppScope.getString2("device_id")) }
        assertEquals(ProfilerUtils.channelCode, CoreRoutes.CHANNELS[AppScope.getString2("device_id")]!!["appChannel"])
    }

    @Test
    fun refusingTwiceClosesWithoutStartingThirdTasks() {
        s.pointAppAtBackend()
        val launch = s.launch(LaunchActivity::class.java)
        s.await("consent") { s.latestDialog() != null }
        // The first refusal opens a second dialog; only its exit button closes the app.
        s.clickText(s.latestDialog()!!.window!!.decorView, "不同意")
        s.clickText(s.latestDialog()!!.window!!.decorView, "退出应用")
        assertTrue(launch.isFinishing)
        assertFalse(PrivacyAgreement.isAgreed(launch))
        assertFalse(BaseApplication.instance.thirdInitDone)
        assertEquals(null, app.nextStartedActivity)
    }

    @Test
    fun loggedInUserGoesHomeAfterTheServerCheck() {
        s.pointAppAtBackend()
        // The session is created on the backend for doc1001, so the stored token is one the server
        // accepts.
        val login = s.backend.newSession("doc1001")
        PrivacyAgreement.setAgreed(RuntimeEnvironment.getApplication(), true)
        AppSessionManager.setToken(login)
        UserSession.saveCurrentUser(UserInfo().apply { userId = 801001; userCode = 501001; token = login; name = "张医生" })
        s.launch(LaunchActivity::class.java)
        s.awaitStarted(HomeActivity::class.java)
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // The last login-check request must carry the stored token in the x-telnerex-token header.
        assertEquals(login, s.backend.requestsTo("/medicalprovider/account/login-check").last().header("x-telnerex-token"))
    }
}
