/*
 * Walks from the app's start to its home screen at 360x740 dp and xxhdpi, which is 1080x2220 px.
 * Every screen is checked with ScreenCheck, and every step is a ScreenCheck.touch, so a covered
 * control fails where a plain click would pass.
 */
package com.renvitec.doctor.framework

import android.view.ViewGroup
import android.widget.EditText
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.start.LoginActivity
import com.renvitec.ui.widget.WMPasswordEditContainer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The way in from the start by touch on a 360 x 740 dp phone: every control and text on it can be seen and touched. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class StartWalkTest {

    @Test
    fun everyScreenFromTheStartShowsItsControlsWhereAFingerReachesThem() {
        val s = StartSupport
        val c = ScreenCheck
        // Must come before the launch, so the first start already talks to the backend.
        s.pointAppAtBackend()
        val launch = s.launch(LaunchActivity::class.java)
        // The consent dialog appears after the launch screen's own work, so the test waits for it.
        s.await("consent") { s.latestDialog() != null }
        val consent = s.latestDialog()!!.window!!.decorView
        c.check("consent", consent)
        c.touch(s.findText(consent, "同意"))

        val login = s.followStarted(launch, LoginActivity::class.java)
        c.check("login", login.window.decorView)
        // Switching the login method changes the form, so the page is checked again.
        c.touch(login.findViewById(R.id.textViewChangeLoginMethod))
        c.check("login with password", login.window.decorView)
        login.findViewById<EditText>(R.id.editTextPhone).setText("13800000001")
        login.findViewById<WMPasswordEditContainer>(R.id.password_edit_container).passwordEditView.setText("123456")
        c.touch(login.findViewById(R.id.textViewSelect))
        c.touch(login.findViewById(R.id.textViewLogin))

        val home = s.followStarted(login, HomeActivity::class.java)
        // Waits until a text of the workbench shows, so the tabs are checked on a loaded page.
        com.renvitec.doctor.views.ViewsTestSupport.awaitTimed("the workbench's functions") { "咨询服务" in s.visibleTexts(home.window.decorView) }
        val bar = home.findViewById<ViewGroup>(R.id.bottom_bar_layout)
        for (i in 0 until bar.childCount) {
            // Each tab of the bottom bar, in layout order, is touched and its page checked before
            // the next tab.
            c.touch(bar.getChildAt(i))
            c.check("home tab $i", home.window.decorView)
        }
    }
}
