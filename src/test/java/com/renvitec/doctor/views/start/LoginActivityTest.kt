/*
 * Tests LoginActivity's phone login against the backend. setUp points the app at the backend and
 * launches the page. The helpers set field text, tap a view after a pause and then idle the main
 * looper, and tell whether HomeActivity was the next activity started. Tests count the recorded
 * requests to a login path before and after a tap, so a blocked tap shows as an unchanged count.
 * The SMS code the server sent is read back with ViewsRoutes.sentCode.
 */
package com.renvitec.doctor.views.start

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import backend.BaseRoutes
import backend.ViewsRoutes
import com.renvitec.base.dao.UserSession
import com.renvitec.base.widget.SeekBarVerification
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.backend
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.ui.widget.WMPasswordEditContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logging in with the phone: SMS code, password with the slider, and the field checks. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Set again in setUp before each test, so tests share no page instance.
     */
    private lateinit var page: LoginActivity

    @Before
    fun setUp() {
        // This must run before launch so the page's requests go to the backend.
        StartSupport.pointAppAtBackend()
        page = StartSupport.launch(LoginActivity::class.java)
    }

    private fun text(id: Int, value: String) = page.findViewById<TextView>(id).setText(value)

    /**
     * Each tap pauses, clicks, then idles the main looper, so work posted by the click has run
     * before the test checks anything.
     */
    private fun click(id: Int) {
        Thread.sleep(450) // the buttons ignore a second tap within 400 ms
        page.findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * peekNextStartedActivity looks without removing, so startedHome can be polled again and
     * again.
     */
    private fun startedHome() =
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className ==
            HomeActivity::class.java.name

    @Test
    fun doctorLogsInWithTheSmsCode() {
        val login = page.findViewById<TextView>(R.id.textViewLogin)
        text(R.id.editTextPhone, "13900000077")
        click(R.id.textViewVerification)
        await("the code") { ViewsRoutes.sentCode("13900000077") != null }
        // The newest verify-code request must ask for an SMS code.
        assertEquals("sms", backend.requestsTo("/medicalprovider/account/verify-code").last().param("type"))

        text(R.id.editTextVerification, "12")
        assertFalse(login.isEnabled) // a code has 4 digits
        text(R.id.editTextVerification, ViewsRoutes.sentCode("13900000077")!!)
        assertTrue(login.isEnabled)
        // The agreement box must be checked, or the login tap sends nothing, as the next test
        // shows.
        page.findViewById<CheckBox>(R.id.textViewSelect).isChecked = true
        click(R.id.textViewLogin)

        await("home") { startedHome() }
        val account = BaseRoutes.accounts().byPhone("13900000077")!!
        assertEquals(account.registerId, UserSession.currentUser!!.userId) // the login answer's registerId is the app's user id
    }

    /**
     * Counts the requests to a path so far; tests compare this count before and after a tap.
     */
    private fun sent(path: String) = backend.requestsTo(path).size

    @Test
    fun oneClickLoginIsNotOfferedWhileTheFeatureIsOff() { // the stand-in's settings turn it off (keyType 14)
        assertEquals(View.GONE, page.findViewById<View>(R.id.textViewOneLoginBtn).visibility)
    }

    @Test
    fun aWrongCodeOrAnUncheckedAgreementDoesNotLogIn() {
        val logins = sent("/medicalprovider/account/sms/login")
        text(R.id.editTextPhone, "13800000001")
        click(R.id.textViewVerification)
        await("the code") { ViewsRoutes.sentCode("13800000001") != null }
        // Picks a code that differs from the one sent: "1111" when the real code is "0000",
        // otherwise "0000". The login must therefore fail.
        val wrong = if (ViewsRoutes.sentCode("13800000001") == "0000") "1111" else "0000"
        text(R.id.editTextVerification, wrong)
        click(R.id.textViewLogin) // agreement not checked yet: nothing is sent
        assertEquals(logins, sent("/medicalprovider/account/sms/login"))

        page.findViewById<CheckBox>(R.id.textViewSelect).isChecked = true
        click(R.id.textViewLogin)
        await("the answer") { sent("/medicalprovider/account/sms/login") > logins }
        // After the failed answer arrives, a short sleep and an idle let its handling run before
        // the test checks that home was not started.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(startedHome())
    }

    @Test
    fun aWrongPasswordAsksForTheSliderBeforeTheNextTry() {
        val path = "/medicalprovider/account/password/login"
        // Gives the account a known password so the second try can succeed.
        BaseRoutes.accounts().byPhone("13800000001")!!.password = "123456"
        text(R.id.editTextPhone, "13800000001")
        click(R.id.textViewChangeLoginMethod)
        // Switching the login method hides the code field, so the password field is used instead.
        assertEquals(View.GONE, page.findViewById<View>(R.id.editTextVerification).visibility)
        val password = page.findViewById<WMPasswordEditContainer>(R.id.password_edit_container).passwordEditView
        password.setText("wrong1")
        page.findViewById<CheckBox>(R.id.textViewSelect).isChecked = true
        click(R.id.textViewLogin)

        val slider = page.findViewById<SeekBarVerification>(R.id.seekBar)
        // One wrong password brings up the slider. The count is taken only after that, so the next
        // tap is measured on its own.
        await("the slider") { slider.visibility == View.VISIBLE }
        val tries = sent(path)
        click(R.id.textViewLogin) // the slider is not done: nothing is sent
        assertEquals(tries, sent(path))

        // Marks the slider as passed directly before the right password is entered. Exactly one
        // more password login must then be sent.
        slider.setVerification(true)
        password.setText("123456")
        click(R.id.textViewLogin)
        await("home") { startedHome() }
        assertEquals(tries + 1, sent(path))
    }
}
