/*
 * Before each test, points the signing SDK at the test backend, grants its permissions, answers
 * every PIN prompt with a fixed PIN and downloads a certificate. After each test the certificate
 * is cleared, so every test starts with exactly one certificate present. The tests drive the
 * certificate settings page: PIN-free signing is turned on through a days dialog and off again,
 * and cancelling that dialog must leave it off. The last two tests open the certificate detail
 * page and the stamp page and use each page's back arrow.
 */
package com.renvitec.doctor.views.ca

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.org.bjca.sdk.core.inner.activity.CertActivity
import cn.org.bjca.sdk.core.inner.activity.StampActivity
import cn.org.bjca.sdk.core.kit.BJCASDK
import cn.org.bjca.sdk.core.permission.PermissionChecker
import cn.org.bjca.sdk.core.v3.activity.CertDownActivity
import cn.org.bjca.signet.component.core.activity.SignetCoreApi
import com.renvitec.base.global.AppSessionManager
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.backend
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The CA certificate page: PIN-free signing kept for the days picked, then cleared; the certificate's details. */
@RunWith(RobolectricTestRunner::class)
class CertSettingActivityTest {
    /**
     * The SDK's single instance, shared by setUp, the tests and tearDown.
     */
    private val sdk = BJCASDK.getInstance()

    @Before
    fun setUp() {
        StartSupport.pointAppAtBackend()
        // Set before initUrl below, so the SDK's server setting is reread as this backend.
        System.setProperty("ywx.server.url", backend.baseUrl())
        // the SDK keeps its server from its first use in this JVM: have it read the setting again
        cn.org.bjca.sdk.core.values.DoctorUrl.getInstance(RuntimeEnvironment.getApplication()).initUrl()
        cn.org.bjca.sdk.core.config.SdkInitializer.init(RuntimeEnvironment.getApplication())
        // Granting every permission the SDK lists keeps its screens from stopping to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionChecker.REQUIRED_PERMISSIONS)
        // Every PIN prompt is answered at once with the same PIN, so the download and PIN-free
        // setup need no input.
        SignetCoreApi.setPinInput { _, _, callback -> callback.onPin("123456") }
        // the download that the settings page starts when no certificate is there yet
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var downloaded: String? = null
        // The callback stores the download's result; any non-null value ends the wait below.
        sdk.certDown(host, AppSessionManager.appId, "13800000001") { downloaded = it }
        // certDown only starts CertDownActivity on the host; building that activity from the
        // started intent is what runs the download.
        Robolectric.buildActivity(CertDownActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        await("the certificate") { downloaded != null }
        assertTrue(sdk.existsCert(host))
    }

    @After
    fun tearDown() {
        // Clearing the certificate means the next setUp downloads a new one.
        sdk.clearCert(RuntimeEnvironment.getApplication())
    }

    @Test
    fun pinFreeSigningIsKeptForTheDaysPickedAndCleared() {
        val page = StartSupport.launch(CertSettingActivity::class.java)
        val switch = page.findViewById<Switch>(R.id.switch_sign)
        // A newly downloaded certificate starts with PIN-free signing off.
        assertFalse(switch.isChecked)

        switch.performClick() // on: the days are asked for first
        // Turning the switch on shows an AlertDialog first; nothing is kept until a day count is
        // tapped.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        StartSupport.clickText(dialog.window!!.decorView, "7天") // the four choices show their days
        // Enabling finishes asynchronously, so the test waits for the SDK to report the exemption
        // before checking the switch and dialog.
        await("PIN-free signing") { sdk.isPinExempt(page) }
        assertTrue(switch.isChecked)
        assertFalse(dialog.isShowing)

        switch.performClick() // off: the kept PIN is cleared
        // Turning it off takes effect at once: the exemption is gone right after the click.
        assertFalse(sdk.isPinExempt(page))
        assertFalse(switch.isChecked)
        // Only the presence of a request to the bind path is checked, not its parameters.
        assertEquals(true, backend.requestsTo("/am/v3/doctor/cert/bind").isNotEmpty())
    }

    @Test
    fun closingTheDaysChoiceLeavesTheSwitchOff() {
        val page = StartSupport.launch(CertSettingActivity::class.java)
        val switch = page.findViewById<Switch>(R.id.switch_sign)
        switch.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).cancel() // back, or a tap outside it
        // Idling runs the dialog's cancel handling before the switch is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A cancelled choice keeps no exemption and turns the switch back off.
        assertFalse(sdk.isPinExempt(page))
        assertFalse(switch.isChecked)
    }

    @Test
    fun certificateDetailsShowTheHolder() {
        val page = StartSupport.launch(CertSettingActivity::class.java)
        page.findViewById<TextView>(R.id.text_detail).performClick()
        // The detail text opens the SDK's CertActivity.
        val cert = ViewsTestSupport.next(page, CertActivity::class.java)
        // The labels show the holder of the certificate downloaded in setUp.
        assertEquals("姓名：张医生", cert.findViewById<TextView>(R.id.mo_ywx_module_id_tv_name).text.toString())
        assertEquals("性别：男", cert.findViewById<TextView>(R.id.mo_ywx_module_id_tv_sex).text.toString())
        assertEquals("证件类型：居民身份证", cert.findViewById<TextView>(R.id.mo_ywx_module_id_tv_type).text.toString())
        // the header's title and its back arrow
        assertEquals("证书详情", cert.findViewById<TextView>(R.id.mo_ywx_module_id_header_tv_title).text.toString())
        cert.findViewById<View>(R.id.mo_ywx_module_id_header_iv_back).performClick()
        assertTrue(cert.isFinishing)
    }

    @Test
    fun theStampPagesBackArrowClosesIt() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // An empty callback is enough: only the stamp page is needed, not its result.
        sdk.drawStamp(host, AppSessionManager.appId) { }
        val stamp = ViewsTestSupport.next(host, StampActivity::class.java)
        assertTrue(StartSupport.visibleTexts(stamp.window.decorView).contains("制作印章"))
        stamp.findViewById<View>(R.id.mo_ywx_module_id_header_iv_back).performClick()
        assertTrue(stamp.isFinishing)
    }
}
