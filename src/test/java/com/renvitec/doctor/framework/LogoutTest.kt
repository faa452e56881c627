package com.renvitec.doctor.framework

import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.user.UserInfo
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.utils.privacy.PrivacyAgreement
import com.renvitec.doctor.views.EmptyActivity
import com.renvitec.doctor.views.start.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A 407 (session unknown to the server) logs out through EmptyActivity("action_logout") back to the login page. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun expiredSessionLogsOutToLogin() {
        val s = StartSupport
        s.pointAppAtBackend()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        PrivacyAgreement.setAgreed(RuntimeEnvironment.getApplication(), true)
        AppSessionManager.setToken("expired")
        UserSession.saveCurrentUser(UserInfo().apply { userId = 801001; userCode = 501001; token = "expired" })
        val launch = s.launch(LaunchActivity::class.java)
        val started = ArrayList<String>()
        s.await("logout page") {
            app.nextStartedActivity?.let { started += it.component!!.className }
            started.contains(EmptyActivity::class.java.name)
        }
        s.launch(EmptyActivity::class.java, EmptyActivity.createIntent(launch, "action_logout"))
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertNull(UserSession.currentUser)
        assertEquals("", AppSessionManager.getToken())
    }
}
