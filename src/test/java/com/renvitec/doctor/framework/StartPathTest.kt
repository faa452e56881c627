package com.renvitec.doctor.framework

import android.widget.CheckBox
import android.widget.EditText
import com.renvitec.base.dao.UserSession
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.start.LoginActivity
import com.renvitec.ui.widget.WMPasswordEditContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Launcher -> consent -> login with the stand-in's doctor -> home shell. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Test
    fun firstStartGoesThroughConsentAndLoginToHome() {
        val s = StartSupport
        s.pointAppAtBackend()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val launch = s.launch(LaunchActivity::class.java)
        s.await("consent") { s.latestDialog() != null }
        s.clickText(s.latestDialog()!!.window!!.decorView, "同意")
        s.await("login page") { app.peekNextStartedActivity() != null }
        val login = s.followStarted(launch) as LoginActivity

        login.findViewById<android.view.View>(R.id.textViewChangeLoginMethod).performClick()
        login.findViewById<EditText>(R.id.editTextPhone).setText("13800000001")
        login.findViewById<WMPasswordEditContainer>(R.id.password_edit_container).passwordEditView.setText("123456")
        login.findViewById<CheckBox>(R.id.textViewSelect).isChecked = true
        login.findViewById<android.view.View>(R.id.textViewLogin).performClick()
        s.await("home") { app.peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        val home = s.followStarted(login) as HomeActivity

        assertEquals(1, s.backend.requestsTo("/medicalprovider/account/password/login").size)
        assertEquals("张医生", UserSession.currentUser!!.name)
        assertTrue(s.visibleTexts(home.window.decorView).containsAll(listOf("工作台", "消息")))
    }
}
