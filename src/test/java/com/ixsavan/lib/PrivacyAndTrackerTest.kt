/*
 * Checks two parts under Robolectric. The first is the TelneRexAgentManager tracking agent, which
 * asks a local test backend for its on/off switch and posts reported events there. The second is
 * PermissionManager, which shows its own consent dialog before a permission even when the system
 * has already granted it. Backend serves the requests, and ImRoutes holds the tracked events and
 * the switch values, so the tests read and set them directly.
 */
package com.ixsavan.lib

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.ixsavan.lib.privacy.PermissionInfo
import com.ixsavan.lib.privacy.PermissionManager
import com.ixsavan.lib.privacy.R
import com.ixsavan.lib.wmagent.EventReporter
import com.ixsavan.lib.wmagent.TelneRexAgentManager
import backend.Backend
import backend.ImRoutes
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport.await

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyAndTrackerTest {
    /**
     * One backend per test instance; its baseUrl is what the Agent hands to the tracker.
     */
    private val backend = Backend.start()

    /**
     * Gives fixed answers for everything the tracker asks about the app; only base varies.
     */
    private class Agent(private val app: Application, private val base: String) : TelneRexAgentManager.AgentProvider {
        override fun getApplication() = app
        override fun getActivity(): Activity? = null
        override fun getProjectId() = "7"
        override fun getChannelId() = "test"
        override fun getAreaId() = "330100"
        override fun getDomain() = "doctor.app"
        override fun getBaseUrl() = base
        override fun isDebug() = false
        override fun getNetwork() = "wifi"
        override fun getAppVersion() = "1.0"
        override fun getUserAgent() = "test"
        override fun getToken() = "t"
        override fun getUid() = "doc1"
        override fun getUnionId() = "u1"
    }

    @Test
    fun aTrackedEventReachesTheLogServerUntilTheServerSwitchesTrackingOff() {
        TelneRexAgentManager.init(Agent(RuntimeEnvironment.getApplication(), backend.baseUrl()))
        // Waits for the switch request that init sends before any event is reported.
        await { backend.requestsTo("/listener/monitor/application/switch").isNotEmpty() }
        EventReporter.report("questionnaire_submit", JSONObject(mapOf("doctor_id" to "doc1", "questionnaire_id" to "q9")))
        // Events arrive asynchronously, so the test polls until one of this type is stored under
        // event.
        await { ImRoutes.TRACKED["event"]?.any { it.get("eventType").asString == "questionnaire_submit" } == true }
        val event: JsonObject = ImRoutes.TRACKED["event"]!!.last { it.get("eventType").asString == "questionnaire_submit" }
        assertEquals("q9", event.getAsJsonObject("eventInfo").get("questionnaire_id").asString)
        // domain comes from Agent.getDomain, not from the reported data.
        assertEquals("doctor.app", event.get("domain").asString)

        // The key joins the Agent's domain and project id; in this test, 1 is the value that turns
        // tracking off.
        ImRoutes.SWITCHES["doctor.app|7"] = 1
        val asked = backend.requestsTo("/listener/monitor/application/switch").size
        TelneRexAgentManager.init(Agent(RuntimeEnvironment.getApplication(), backend.baseUrl()))
        // A second init makes the agent ask again; seeing more requests than before shows it has
        // fetched the new value.
        await { backend.requestsTo("/listener/monitor/application/switch").size > asked }
        // the agent keeps the switch it was answered (AgentPreferences) once it has taken it
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("telnerex_agent", 0)
        await { prefs.getInt("AgentSwitchClose", 0) == 1 }
        val before = ImRoutes.TRACKED["event"]!!.size
        EventReporter.report("after_switch_off", null)
        // An event that never arrives cannot be awaited, so the test gives it a fixed half second
        // before comparing the count.
        Thread.sleep(500)
        assertEquals(before, ImRoutes.TRACKED["event"]!!.size)
        // SWITCHES lives on ImRoutes, not on this test's backend, so it is cleared to keep
        // tracking on for later tests.
        ImRoutes.SWITCHES.clear()
    }

    @Test
    fun aGrantedPermissionStillAsksForConsentOnceAndARefusalStops() {
        val app = RuntimeEnvironment.getApplication()
        // The system already grants the camera, yet the first start must still show the consent
        // dialog; its positive button gives true.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val results = mutableListOf<Boolean>()
        val manager = PermissionManager.builder("im", "chat").addType("发送图片时拍照", PermissionInfo.TYPE_CAMERA).build(activity)

        manager.start(activity) { results += it }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.tv_positive)!!.performClick()
        assertEquals(listOf(true), results)

        ShadowDialog.reset()
        manager.start(activity) { results += it } // consent kept: no dialog this time
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf(true, true), results)

        // A second manager for another scene and permission asks again, and its cancel gives false
        // even though the microphone is granted.
        val other = PermissionManager.builder("im", "voice").addType("发送语音", PermissionInfo.TYPE_MIC).build(activity)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        other.start(activity) { results += it }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancel)!!.performClick()
        assertEquals(listOf(true, true, false), results)
    }

    @Test
    fun theNextGroupAskedOnceThePageIsClosingIsDroppedWithoutACrash() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        PermissionManager.builder("im", "video").addType("拍摄视频", PermissionInfo.TYPE_CAMERA)
                .addType("录制声音", PermissionInfo.TYPE_MIC).build(activity).start(activity) { results += it }
        // The fragment the manager added under this tag is the one that receives the permission
        // answers.
        val fragment = activity.supportFragmentManager.findFragmentByTag("wm_privacy_fg")!!
        activity.finish() // the camera answer comes back as the page closes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The camera answer is delivered by hand while the page finishes. The microphone group
        // would come next, and no result at all may reach the callback.
        fragment.onRequestPermissionsResult(171, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(emptyList<Boolean>(), results)
    }
}
