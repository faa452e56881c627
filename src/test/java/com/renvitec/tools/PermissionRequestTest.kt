/*
 * Checks the permission helpers on a FragmentActivity. A permission already granted runs the
 * action at once. A denied one calls the denial handler instead of the action, and a permission
 * with no label is still requested. The helpers work through a RequestPermissionFragment added to
 * the activity, so the tests look it up and idle the main looper after each call. Robolectric
 * records a request but never answers it, so the denial test feeds the result to the fragment by
 * hand.
 */
package com.renvitec.tools

import android.app.Application
import org.robolectric.annotation.Config
import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.renvitec.tools.permission.RequestPermissionFragment
import com.renvitec.tools.permission.requestCameraPermission
import com.renvitec.tools.permission.requestPermissionsByEasy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the parts of this folder run without the app's own BaseApplication
class PermissionRequestTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own activity and fragment
     * manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun requestFragment() =
        activity.supportFragmentManager.fragments.filterIsInstance<RequestPermissionFragment>().firstOrNull()

    @Test
    fun aGrantedPermissionRunsTheActionAtOnce() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var taken = 0
        activity.requestCameraPermission { taken++ }
        // The helper's work is posted to the main looper, so nothing runs until it is idled.
        idle()
        assertEquals(1, taken)
        // Once the action has run, the fragment must no longer be attached.
        assertNull("the request fragment removes itself", requestFragment())
    }

    @Test
    fun aDeniedPermissionGoesToTheDenialHandlerNotTheAction() {
        var taken = 0
        var denied: List<String>? = null
        activity.requestPermissionsByEasy(Manifest.permission.RECORD_AUDIO, actionOnDined = {
            denied = it.toList()
            true
        }) { taken++ }
        idle()
        // The request actually sent to the system is checked, to confirm that exactly that one
        // permission was asked for.
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions)

        // The denial is delivered straight to the fragment with the recorded request code, as the
        // system would deliver it.
        requestFragment()!!.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        idle()
        assertEquals(0, taken)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), denied)
    }

    @Test
    fun aPermissionWithoutALabelIsStillAskedFor() {
        activity.requestPermissionsByEasy(Manifest.permission.POST_NOTIFICATIONS) {}
        idle()
        val asked = shadowOf(activity).lastRequestedPermission
        // The request is made even though the permission has no display label.
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), asked?.requestedPermissions)
    }
}
