/*
 * Opens the developer dialog from a plain activity and waits until its list is filled. It then
 * taps the row of an environment other than the current one and checks that AppScope.serverUrl
 * switched to it.
 */
package com.renvitec.doctor.mvvm.v.developer

import android.app.Activity
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Developer environment switch: the panel lists the environments and a tap switches the app to one. */
@RunWith(RobolectricTestRunner::class)
class DialogDeveloperTest {

    @Test
    fun tappingAnEnvironmentSwitchesTheServer() {
        ViewsTestSupport.signIn()
        val from = StartSupport.launch(Activity::class.java)
        PageInterceptor.openDeveloperDialog(from)
        val dialog = StartSupport.latestDialog()!!
        val profiles = ProfilerUtils.jsonData.values.toList()
        // Polls until at least as many texts as profiles are shown, meaning the rows are drawn.
        StartSupport.await("profiles") { StartSupport.visibleTexts(dialog.window!!.decorView).size >= profiles.size }
        // Choosing a profile whose base_url differs from the current one makes the switch visible
        // in the final assertion.
        val target = profiles.first { it.base_url != AppScope.serverUrl }
        // Each row's text is the description and the base URL on two lines.
        val row = String.format("%s\n%s", target.des, target.base_url)
        assertTrue(StartSupport.visibleTexts(dialog.window!!.decorView).contains(row))

        ViewsTestSupport.clickRow(dialog.window!!.decorView, row)
        assertEquals(target.base_url, AppScope.serverUrl)
    }
}
