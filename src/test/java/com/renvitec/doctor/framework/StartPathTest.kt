/*
 * Walks a first start from the launcher to the home shell in one test. followStarted moves from an
 * activity to the one it started, so each step uses the screen returned by the step before. Layout
 * positions of the login form and the tab bar are checked as well as behaviour.
 */
package com.renvitec.doctor.framework

import android.view.View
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

/** Launcher -> consent -> login with the stand-in's doctor -> home shell. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Test
    fun firstStartGoesThroughConsentAndLoginToHome() {
        val s = StartSupport
        s.pointAppAtBackend()
        val launch = s.launch(LaunchActivity::class.java)
        s.await("consent") { s.latestDialog() != null }
        s.clickText(s.latestDialog()!!.window!!.decorView, "同意")
        val login = s.followStarted(launch, LoginActivity::class.java)
        // the login form reads top to bottom: the phone field, then the login button with its word
        val phone = login.findViewById<View>(R.id.editTextPhone)
        val button = login.findViewById<android.widget.TextView>(R.id.textViewLogin)
        // The phone field must have a width and sit wholly above the login button, which must show
        // text.
        assertTrue(phone.width > 0 && phone.bottom <= button.top && button.text.isNotEmpty())

        // Changes the login method before the password field is filled.
        login.findViewById<android.view.View>(R.id.textViewChangeLoginMethod).performClick()
        login.findViewById<EditText>(R.id.editTextPhone).setText("13800000001")
        login.findViewById<WMPasswordEditContainer>(R.id.password_edit_container).passwordEditView.setText("123456")
        login.findViewById<CheckBox>(R.id.textViewSelect).isChecked = true
        login.findViewById<android.view.View>(R.id.textViewLogin).performClick()
        val home = s.followStarted(login, HomeActivity::class.java)

        // Exactly one password-login request reached the server.
        assertEquals(1, s.backend.requestsTo("/medicalprovider/account/password/login").size)
        assertEquals("张医生", UserSession.currentUser!!.name)
        assertTrue(s.visibleTexts(home.window.decorView).containsAll(listOf("工作台", "消息")))
        // the tab bar stands at the bottom, under the tab's content
        val pager = home.findViewById<View>(R.id.view_pager)
        val bar = home.findViewById<View>(R.id.bottom_bar_layout)
        // The bar starts at or below the pager's bottom and ends at the bottom edge of its parent.
        assertTrue(bar.top >= pager.bottom && bar.bottom == (bar.parent as View).height)
    }
}
