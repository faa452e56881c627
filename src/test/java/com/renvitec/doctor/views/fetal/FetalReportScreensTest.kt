/*
 * Drives the fetal-monitor report flow from start to finish against the backend routes. A doctor
 * is created, signed in and logged into IM, and one report is seeded. HomeActivity then opens on
 * tab index 1, and the test follows the notice row into ReportListActivity and then
 * ReportActivity. The media player shadow gets a fixed clip length so the play-time label has a
 * known total. The main looper is advanced by hand so playback progress can be read at a set
 * point.
 */
package com.renvitec.doctor.views.fetal

import android.widget.EditText
import android.widget.TextView
import backend.BaseRoutes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The fetal-monitor reports: the message tab's fetal row lists them; a report plays with its curve and takes advice. */
@RunWith(RobolectricTestRunner::class)
class FetalReportScreensTest {

    @Test
    fun theFetalRowListsTheReportsAndOnePlaysAndTakesAnAdvice() {
        val doctor = BaseRoutes.accounts().create("13900000231", "123456", "周医生")
        ViewsTestSupport.signIn("13900000231")
        ImTestSupport.loginIm(doctor.id)
        // Every MediaPlayer in this test reports a 60 000 ms duration with no prepare delay, which
        // is why the label checked below ends in 01:00.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // The returned report record is kept, because the last two checks read its status and
        // doctorAdvice after the page submits.
        val report = BaseRoutes.addFetalReport(doctor, "P2301", "吴女士", "2026-12-12 08:00:00", 140, 60)

        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 1))
        val notice = "吴女士的胎心监护报告待解读"
        ViewsTestSupport.awaitTimed("the fetal row") { visibleTexts(home.window.decorView).contains(notice) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 500 ms are dropped
        ViewsTestSupport.clickRow(home.window.decorView, notice)
        val list = ViewsTestSupport.next(home, ReportListActivity::class.java)
        ViewsTestSupport.awaitTimed("the reports") { visibleTexts(list.window.decorView).contains("吴女士") }

        ViewsTestSupport.clickRow(list.window.decorView, "吴女士")
        val page = ViewsTestSupport.next(list, ReportActivity::class.java)
        val time = page.findViewById<TextView>(R.id.text_play_time)
        // The label reads position/duration as mm:ss. Waiting for 00:00/01:00 shows the page has
        // loaded the 60 s clip before play is pressed.
        ViewsTestSupport.awaitTimed("the curve") { time.text.toString() == "00:00/01:00" }
        page.findViewById<TextView>(R.id.text_play).performClick()
        // Advancing the looper by 2500 ms plays 2.5 s, and the label shows whole seconds, so it
        // reads 00:02.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("00:02/01:00", time.text.toString())
        // dropLast(1).last() takes the second-to-last visible text in the score grid, which must
        // be the 总分 heading. The very last text is skipped.
        assertEquals("总分", visibleTexts(page.findViewById(R.id.grid_score)).dropLast(1).last())

        page.findViewById<EditText>(R.id.edit_advice).setText("胎心反应良好，请按时复查")
        page.findViewById<TextView>(R.id.text_submit_advice).performClick()
        // Submitting is asynchronous, so the test polls until the report's status becomes "1"
        // before checking the stored advice.
        ViewsTestSupport.awaitTimed("the advice") { report.status == "1" }
        assertEquals("胎心反应良好，请按时复查", report.doctorAdvice)
    }
}
