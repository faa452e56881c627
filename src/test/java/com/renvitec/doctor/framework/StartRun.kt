/*
 * Drives the app from a cold start to its home screen against the local backend, much as a device
 * would. The first step points the app at that backend. The run then opens the launcher, accepts
 * the consent dialog, follows the started activity to the login page and signs in with a password.
 * Finally it waits until the home screen shows its workbench entries. At each stage, show()
 * settles the main looper, prints the visible texts and saves a numbered screenshot, so the
 * printed log and the files follow the same order.
 */
package com.renvitec.doctor.framework

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.start.LoginActivity
import com.renvitec.ui.widget.WMPasswordEditContainer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start, as its host runs it: the backend stand-in, BaseApplication from the manifest,
 * the launcher, consent, login with the stand-in's doctor (13800000001 / 123456) and the home shell.
 * Prints each screen and saves screenshots under target/start/.
 * Run: mvn -B -o test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    /**
     * Numbers the screenshots across one run: the four show() calls write 1-LaunchActivity.png,
     * 2-LoginActivity.png, 3-HomeActivity.png and 4-HomeActivity.png.
     */
    private var shot = 0

    @Test
    fun start() {
        val s = StartSupport
        println("backend stand-in at ${s.backend.baseUrl()}; application ${RuntimeEnvironment.getApplication().javaClass.name}")
        // Must come before the launch, so the launcher's first requests already reach the local
        // backend.
        s.pointAppAtBackend()

        val launch = s.launch(LaunchActivity::class.java)
        show(launch)
        // The consent dialog appears asynchronously, so the run polls for it before taking it with
        // !!.
        s.await("privacy consent") { s.latestDialog() != null }
        val consent = s.latestDialog()!!
        println("[dialog] " + s.visibleTexts(consent.window!!.decorView).joinToString(" | "))
        s.clickText(consent.window!!.decorView, "同意")

        // Peeking does not consume the started intent, so followStarted below still sees the login
        // page.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        s.await("login page") { app.peekNextStartedActivity() != null }
        val login = s.followStarted(launch)
        check(login is LoginActivity) { "expected the login page, got ${login.javaClass.name}" }
        // Done before the fields are filled, so the values typed below land in the fields of the
        // mode that has just been switched to.
        login.findViewById<android.view.View>(R.id.textViewChangeLoginMethod).performClick()
        login.findViewById<EditText>(R.id.editTextPhone).setText("13800000001")
        login.findViewById<WMPasswordEditContainer>(R.id.password_edit_container).passwordEditView.setText("123456")
        // The agreement box is ticked before the login tap; the run never taps without it.
        login.findViewById<CheckBox>(R.id.textViewSelect).isChecked = true
        show(login)
        login.findViewById<android.view.View>(R.id.textViewLogin).performClick()

        // Waits for an intent naming HomeActivity specifically, not just any started activity.
        s.await("home") { app.peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        val home = s.followStarted(login)
        s.await("home tabs") { s.visibleTexts(home.window.decorView).isNotEmpty() }
        show(home)
        // The workbench entries load after the tabs do, so this second wait comes before the last
        // screenshot.
        com.renvitec.doctor.views.ViewsTestSupport.awaitTimed("the workbench's functions") { "咨询服务" in s.visibleTexts(home.window.decorView) }
        show(home)
    }

    private fun show(activity: Activity) {
        // Runs the pending layout and posted work, so the texts and the screenshot reflect the
        // drawn state.
        shadowOf(android.os.Looper.getMainLooper()).idle() // the pending layout, as the device would draw it
        val texts = StartSupport.visibleTexts(activity.window.decorView)
        println("[${activity.javaClass.simpleName}] " + texts.joinToString(" | "))
        val file = File("target/start/${++shot}-${activity.javaClass.simpleName}.png")
        StartSupport.screenshot(activity, file)
        println("screenshot: ${file.path}")
    }
}
