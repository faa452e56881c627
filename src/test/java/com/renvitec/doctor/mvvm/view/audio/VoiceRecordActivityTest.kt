/*
 * Launches the voice record screen for an order and checks the rows it shows. The first test takes
 * records from the test backend's media list for the order, and the second takes a recording kept
 * only in the local database. Each test signs in, fills the source it needs and starts the
 * activity with the order ID and an open order state. It then waits until the expected text shows,
 * because loading is asynchronous.
 */
package com.renvitec.doctor.mvvm.view.audio

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Mvvm2Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.dao.NurseAudioDao
import com.renvitec.doctor.models.entity.NurseHomeVoiceData
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.utils.time.DateUtils2
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Nurse home-care voice records: the records saved for the order are listed with their length and upload time. */
@RunWith(RobolectricTestRunner::class)
class VoiceRecordActivityTest {

    @Test
    fun listsTheRecordsSavedForTheOrder() {
        ViewsTestSupport.signIn()
        // The upload time is set one hour back and later shown formatted as "yyyy-MM-dd HH:mm".
        // That formatted time is the text the first wait looks for.
        val saved = System.currentTimeMillis() - 3600_000L
        // the server keeps a record's duration in seconds, as the app sends it
        Mvvm2Routes.MEDIA["order-v1"] = mutableListOf(
            mutableMapOf<String, Any>("id" to "m1", "srcUrl" to "https://oss.medapp.example/a.m4a", "duration" to "42", "createTime" to saved),
            mutableMapOf<String, Any>("id" to "m2", "srcUrl" to "https://oss.medapp.example/b.m4a", "duration" to "130", "createTime" to saved))
        val intent = Intent(RuntimeEnvironment.getApplication(), VoiceRecordActivity::class.java)
            .putExtra(VoiceRecordActivity.EXTRA_ORDER_ID, "order-v1")
            .putExtra(VoiceRecordActivity.EXTRA_ORDER_STATE, VoiceRecordActivity.ORDER_STATE_OPENING)
        val page = StartSupport.launch(VoiceRecordActivity::class.java, intent)
        val shown = DateUtils2.formatMillis(saved, "yyyy-MM-dd HH:mm")
        StartSupport.await("saved records") { StartSupport.visibleTexts(page.window.decorView).contains(shown) }
        // Durations are in seconds and shown as mm:ss, so "42" becomes "00:42" and "130" becomes
        // "02:10".
        assertTrue(StartSupport.visibleTexts(page.window.decorView).containsAll(listOf("00:42", "02:10")))
        // The list must have been requested with the order ID as fulfilId.
        assertTrue(StartSupport.backend.requestsTo("/innovative/medicalhome/media/list").last().param("fulfilId") == "order-v1")
    }

    @Test
    fun cancellingTheDeleteKeepsTheRecording() {
        ViewsTestSupport.signIn()
        val app = RuntimeEnvironment.getApplication()
        // This recording exists only on the device. Its duration "42000" must be shown as "00:42",
        // as 42 seconds.
        NurseAudioDao(app).insert(NurseHomeVoiceData("/sdcard/voice-1.m4a", "42000", NurseHomeVoiceData.STATUS_INIT, 0).apply { orderId = "order-v2" })
        val intent = Intent(app, VoiceRecordActivity::class.java)
            .putExtra(VoiceRecordActivity.EXTRA_ORDER_ID, "order-v2")
            .putExtra(VoiceRecordActivity.EXTRA_ORDER_STATE, VoiceRecordActivity.ORDER_STATE_OPENING)
        val page = StartSupport.launch(VoiceRecordActivity::class.java, intent)
        StartSupport.await("the local record") { StartSupport.visibleTexts(page.window.decorView).contains("00:42") }
        // the row's swipe menu: its item is the parent of the "删除" text
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == "删除") return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        (find(page.findViewById(R.id.recordRecyclerView))!!.parent as View).performClick()
        // Clicking the delete item opens a confirmation dialog, and the test chooses cancel.
        StartSupport.clickText(StartSupport.latestDialog()!!.window!!.decorView, "取消")
        // The local row for the order must still be there after the cancel.
        assertEquals(1, NurseAudioDao(app).queryByOrderId("order-v2").size)
    }
}
