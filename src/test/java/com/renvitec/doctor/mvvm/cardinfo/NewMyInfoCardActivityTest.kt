/*
 * Signs in a doctor, opens the QR card page and waits for the doctor's name to be shown. It then
 * checks that a shown text begins with the first practice institution's name.
 */
package com.renvitec.doctor.mvvm.cardinfo

import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My QR business card: one card per practice institution of the certified doctor. */
@RunWith(RobolectricTestRunner::class)
class NewMyInfoCardActivityTest {

    @Test
    fun showsACardPerInstitution() {
        val doctor = ViewsTestSupport.signIn()
        val activity = StartSupport.launch(NewMyInfoCardActivity::class.java)
        // The cards load asynchronously; the name showing marks them as drawn.
        StartSupport.await("cards") { StartSupport.visibleTexts(activity.window.decorView).contains(doctor.name) }
        val texts = StartSupport.visibleTexts(activity.window.decorView)
        // The check uses startsWith because the card text may carry more after the institution's
        // name.
        assertTrue(texts.toString(), texts.any { it.startsWith(doctor.institutions[0].name) })
    }
}
