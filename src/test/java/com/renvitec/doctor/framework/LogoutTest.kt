/*
 * Runs both logout paths with StartSupport. Activity starts are only recorded by the shadow
 * application, so each test drains nextStartedActivity into a list while waiting. The first test
 * starts EmptyActivity itself with the logout action once the app has asked for it. Both tests end
 * with the stored user null and the token an empty string. The settings path also checks that the
 * backend no longer holds the session.
 */
package com.renvitec.doctor.framework

import android.view.View
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.user.UserInfo
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.utils.privacy.PrivacyAgreement
import com.renvitec.doctor.views.EmptyActivity
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.me.setting.SettingActivity
import com.renvitec.doctor.views.start.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A 407 (session unknown to the server) logs out through EmptyActivity("action_logout") back to the login page;
 * logout from Settings ends the session at the server, then clears it in the app and opens the login page.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun expiredSessionLogsOutToLogin() {
        val s = StartSupport
        s.pointAppAtBackend()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        PrivacyAgreement.setAgreed(RuntimeEnvironment.getApplication(), true)
        // A token the backend never issued, so requests made with it get the 407 answer described
        // above.
        AppSessionManager.setToken("expired")
        UserSession.saveCurrentUser(UserInfo().apply { userId = 801001; userCode = 501001; token = "expired" })
        val launch = s.launch(LaunchActivity::class.java)
        val started = ArrayList<String>()
        // Each nextStartedActivity call consumes one entry, so every name is kept in started and
        // the check looks across all of them.
        s.await("logout page") {
            app.nextStartedActivity?.let { started += it.component!!.className }
            started.contains(EmptyActivity::class.java.name)
        }
        // The recorded start is not performed, so EmptyActivity is launched here with the intent
        // from createIntent and the logout action.
        s.launch(EmptyActivity::class.java, EmptyActivity.createIntent(launch, "action_logout"))
        // every request the start made with the expired token was refused (407) and asked for the logout page
        s.await("login page") {
            app.nextStartedActivity?.let { started += it.component!!.className }
            started.contains(LoginActivity::class.java.name)
        }
        assertNull(UserSession.currentUser)
        assertEquals("", AppSessionManager.getToken())
    }

    @Test
    fun logoutFromSettingsEndsTheSessionAndOpensLogin() {
        ViewsTestSupport.signIn()
        // Kept so the end of the test can check that the backend dropped this exact session.
        val token = AppSessionManager.getToken()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val settings = StartSupport.launch(SettingActivity::class.java)
        settings.findViewById<View>(R.id.text_logout).performClick()
        // The logout button opens a confirm dialog; logout goes ahead only after textViewConfirm
        // is clicked.
        StartSupport.latestDialog()!!.findViewById<View>(R.id.textViewConfirm).performClick()
        val started = ArrayList<String>()
        StartSupport.await("login page") {
            app.nextStartedActivity?.let { started += it.component!!.className }
            started.contains(LoginActivity::class.java.name)
        }
        assertNull(UserSession.currentUser)
        assertEquals("", AppSessionManager.getToken())
        assertFalse(StartSupport.backend.sessions.containsKey(token))
    }
}
