/*
 * Walks the follow-up screens from VisitHomeActivity. A template is tapped, a patient is picked by
 * label in SelectPatientActivity, the follow-up is sent, and the stored record is then opened by
 * its key. A second test records a voice note and plays it back, with ShadowMediaPlayer reporting
 * a fixed length. Each page is started by the one before and taken with ViewsTestSupport.next, and
 * later() advances the main looper between taps. The picker's result is handed to the editor by
 * hand, since Robolectric does not deliver results between activities by itself.
 */
package com.renvitec.doctor.views.visit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import backend.Views1Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Follow-up: a template from my list, sent to a patient picked under a label; the sent record then reads back. */
@RunWith(RobolectricTestRunner::class)
class FollowUpTest {

    @Test
    fun sendATemplateToAPickedPatientAndReadTheRecord() {
        val doctor = ViewsTestSupport.signIn()
        // Seeds one template and one patient under the label 术后 for this doctor.
        Views1Routes.addTemplate(doctor.id, "术后随访", "伤口有无红肿？")
        val p = Views1Routes.addPatient(doctor.id, "周八", "男", "52", false, "术后")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VisitHomeActivity.start(host)
        val home = ViewsTestSupport.next(host, VisitHomeActivity::class.java)
        StartSupport.await("templates") { StartSupport.visibleTexts(home.window.decorView).contains("术后随访") }

        // the template list takes taps through a touch listener, not row clicks
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Child 0 is the first bound row, and only one template was seeded.
        val row = list.getChildAt(0)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the row's centre, with the same timestamp, form a tap for the
            // touch listener.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        }
        val edit = ViewsTestSupport.next(home, VisitTemplateEditActivity::class.java)
        // Moves past the 500 ms window so the next tap counts.
        later()
        edit.findViewById<android.view.View>(R.id.layoutSelectPatient).performClick()
        val picker = ViewsTestSupport.next(edit, SelectPatientActivity::class.java)
        StartSupport.await("labels") { StartSupport.visibleTexts(picker.window.decorView).contains("术后") }
        // Opening the label lists its patients, and the patient is then ticked in that list.
        ViewsTestSupport.clickRow(picker.window.decorView, "术后")
        StartSupport.await("patients") { StartSupport.visibleTexts(picker.window.decorView).contains("周八") }
        ViewsTestSupport.clickRow(picker.window.decorView, "周八")
        later()
        picker.findViewById<android.view.View>(R.id.textViewOK).performClick()
        // The editor gets the picker's result code and intent; the request intent only names the
        // picker.
        shadowOf(edit).receiveResult(Intent(edit, SelectPatientActivity::class.java), shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        later()
        edit.findViewById<android.view.View>(R.id.buttonSend).performClick()
        StartSupport.await("sent") { edit.isFinishing }
        // single fails if no record has this title or more than one does.
        val record = Views1Routes.FOLLOWUPS.entries.single { it.value["title"] == "术后随访" }
        // patientIds must hold only the picked patient.
        assertEquals(listOf(p.id), record.value["patientIds"])

        // the record as the follow-up card in the chat opens it
        VisitTemplateDetailActivity.start(host, record.key)
        val detail = ViewsTestSupport.next(host, VisitTemplateDetailActivity::class.java)
        StartSupport.await("record") { StartSupport.visibleTexts(detail.window.decorView).contains("伤口有无红肿？") }
    }

    @Test
    fun aFinishedVoiceMessagePlaysBackOnThePlayTap() {
        ViewsTestSupport.signIn()
        // Every media source reports a length of 3000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VisitRecordActivity.start(host)
        val screen = ViewsTestSupport.next(host, VisitRecordActivity::class.java)
        val texts = { StartSupport.visibleTexts(screen.window.decorView) }
        screen.findViewById<android.view.View>(R.id.img_record).performClick()
        // The first tap starts recording, and the wait runs until the counter shows 2".
        ViewsTestSupport.awaitTimed("recording") { "2\"" in texts() }
        screen.findViewById<android.view.View>(R.id.img_record).performClick()
        ViewsTestSupport.awaitTimed("recorded") { "录音完成" in texts() }

        screen.findViewById<android.view.View>(R.id.img_play).performClick()
        // Right after the play tap the label reads 播放中, with no wait.
        assertEquals("播放中", screen.findViewById<android.widget.TextView>(R.id.text_play).text.toString())
        // The wait runs until a text reads exactly 播放 again.
        ViewsTestSupport.awaitTimed("played") { "播放" in texts() }
    }

    /** The screens drop a second tap within 500 ms (BaseActivity.isDoubleClick): let the clock move on. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}
