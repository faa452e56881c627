/*
 * Tests the change-password screen against the backend through BaseTestSupport, which points the
 * app at the server and logs in an account; setup then sets that account's password to 123456. The
 * first test checks several things: the submit button enables only at six new characters, the
 * screen finishes, the stored password changes, and the request carries the CryptoUtil2 encryption
 * of the new password. The second test sends a wrong old password and expects the stored password
 * unchanged and the screen still open.
 */
package com.telnerex.login

import android.app.Application
import android.content.Intent
import android.widget.Button
import backend.BaseRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.base.BaseTestSupport.await
import com.renvitec.base.BaseTestSupport.backend
import com.renvitec.base.util.CryptoUtil2
import com.renvitec.ui.widget.WMPasswordEditContainer
import com.telnerex.login.view.SetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetPasswordTest {

    private lateinit var account: BaseRoutes.Account

    @Before
    fun setUp() {
        BaseTestSupport.pointAppAtBackend()
        account = BaseTestSupport.login()
        // Set directly on the backend's account so the old password typed in the tests matches.
        account.password = "123456"
    }

    private fun openChangePassword(): SetPasswordActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity::class.java)
            .putExtra(SetPasswordActivity.START_TYPE_KEY, SetPasswordActivity.TYPE_CHANGE)
        return Robolectric.buildActivity(SetPasswordActivity::class.java, intent).setup().get()
    }

    private fun SetPasswordActivity.type(id: Int, text: String) =
        findViewById<WMPasswordEditContainer>(id).passwordEditView.setText(text)

    @Test
    fun doctorChangesThePasswordWhichReachesTheServerEncrypted() {
        val page = openChangePassword()
        val submit = page.findViewById<Button>(R.id.submit_button)
        page.type(R.id.old_password_input, "123456")
        page.type(R.id.new_password_input, "65432")
        assertFalse(submit.isEnabled) // 5 characters are too few
        page.type(R.id.new_password_input, "654321")
        assertTrue(submit.isEnabled)

        submit.performClick()
        // Finishing the screen is the sign that the server accepted the change.
        await { page.isFinishing }
        assertEquals("654321", account.password)
        val sent = backend.requestsTo("/medicalprovider/account/password-update").last()
        assertNotEquals("654321", sent.param("newPassword"))
        // Comparing with a fresh encrypt call only works if encryption gives the same output for
        // the same input.
        assertEquals(CryptoUtil2.encrypt("654321"), sent.param("newPassword"))
    }

    @Test
    fun aWrongOldPasswordLeavesThePasswordAsItWas() {
        val page = openChangePassword()
        val before = backend.requestsTo("/medicalprovider/account/password-update").size
        page.type(R.id.old_password_input, "000000")
        page.type(R.id.new_password_input, "654321")
        page.findViewById<Button>(R.id.submit_button).performClick()
        // A higher request count shows the update reached the server.
        await { backend.requestsTo("/medicalprovider/account/password-update").size > before }
        Thread.sleep(200)
        // The sleep and idle let the rejected answer be handled on the main thread before the
        // screen's state is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("123456", account.password)
        assertFalse(page.isFinishing)
    }
}
