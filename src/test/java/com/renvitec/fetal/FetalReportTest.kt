/*
 * Exercises ReportViewModel against the test backend. It covers fetching a doctor's fetal reports
 * and their details, submitting advice, downloading a report's sound and curve files, and playing
 * them in FetalHeartView. setUp points the app at the backend, signs in and builds a fresh view
 * model, so each test starts with empty LiveData. Every asynchronous call is followed by a wait on
 * its LiveData or status code. The backend's report objects change when the server routes handle a
 * request, so their status and advice can be asserted directly.
 */
package com.renvitec.fetal

import android.app.Activity
import android.app.Application
import android.widget.TextView
import backend.BaseRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.base.BaseTestSupport.await
import com.renvitec.fetal.model.ReportDetailsResponse
import com.renvitec.fetal.model.ReportListResponse
import com.renvitec.fetal.sdk.FetalHeartView
import com.renvitec.fetal.sdk.FhrFileWriter
import com.renvitec.fetal.viewmodel.ReportViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetalReportTest {

    private lateinit var vm: ReportViewModel
    private lateinit var account: BaseRoutes.Account

    @Before
    fun setUp() {
        BaseTestSupport.pointAppAtBackend()
        account = BaseTestSupport.login()
        vm = ReportViewModel(RuntimeEnvironment.getApplication())
    }

    /** The report's row in the list that the view model fetches. */
    private fun listed(report: BaseRoutes.FetalReport): ReportListResponse.ReportSummary {
        // The row is found by its mid among all listed reports, so other reports on the same
        // account do not matter.
        vm.fetchReportList()
        await { vm.reportListLiveData.value != null }
        return vm.reportListLiveData.value!!.first { it.mid == report.mid }
    }

    @Test
    fun doctorReadsAReportScoresItAdvisesAndPlaysItsCurve() {
        val report = BaseRoutes.addFetalReport(account, "P3002", "赵女士", "2026-12-10 08:00:00", 140, 60)
        val summary = listed(report)
        assertEquals("赵女士", summary.patientName)

        vm.fetchReportDetail(report.mid)
        await { vm.detailLiveData.value != null }
        val detail = vm.detailLiveData.value!!
        val table = detail.tableList!!
        // 参数 row, 得分 row, then the total: the stand-in scored this trace 8
        assertEquals(listOf("总分", "8"), table.takeLast(2))
        // "得分" is the ninth cell from the end: six score cells follow it, then the "总分" and "8"
        // pair.
        assertEquals("得分", table[table.size - 9])
        assertTrue(detail.detailsResult!!.data!!.scoringDetails!!.contains("系统评分8 分"))

        val advice = detail.advice!!
        advice.report!!.content = "胎心反应良好，请按时复查"
        vm.submitAdvice(advice)
        await { vm.adviceSubmittedLiveData.value != null }
        assertEquals(true, vm.adviceSubmittedLiveData.value)
        // The backend marks a report "1" once advice is saved, and the report object here shows
        // that change.
        assertEquals("1", report.status)
        assertEquals("胎心反应良好，请按时复查", report.doctorAdvice)

        vm.downloadReport(summary.mp3Url!!, summary.fhrUrl!!, report.mid)
        // Success is only set when both files are downloaded, so the file pair is present after
        // the wait.
        await { vm.statusCode.value == ReportViewModel.ERROR_CODE_SUCCESS }
        val (mp3, fhr) = vm.fileListLiveData.value!!
        val header = FhrFileWriter().apply { readHeader(fhr) }
        assertTrue(header.isValid)
        // The curve file's header must carry the report's mid and a device name of "FM-" plus that
        // mid.
        assertEquals(report.mid, header.mid)
        assertEquals("FM-" + report.mid, header.deviceName)

        // The media player reports a 60 000 ms sound, which the view shows as 01:00 total.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FetalHeartView(activity)
        view.load(mp3, fhr)
        // 60 s of curve at 2 samples a second, one movement every 20 s
        assertEquals("00:00/01:00", view.findViewById<TextView>(R.id.text_play_time).text.toString())
        // 60 s with a movement every 20 s gives 3.
        assertEquals("3", view.findViewById<TextView>(R.id.text_taidong).text.toString())
        view.release()
    }

    @Test
    fun adviceOnAnotherDoctorsReportFailsAndMissingFileUrlsAreRejected() {
        val other = BaseRoutes.accounts().create("13900000009", null, "陈医生")
        val foreign = BaseRoutes.addFetalReport(other, "P4001", "孙女士", "2026-12-11 09:00:00", 150, 30)
        vm.submitAdvice(ReportDetailsResponse.Advice().apply {
            report = ReportDetailsResponse.Advice.AdviceReport().apply { mid = foreign.mid; content = "x" }
        })
        await { vm.adviceSubmittedLiveData.value != null }
        assertEquals(false, vm.adviceSubmittedLiveData.value)
        // Advice on another doctor's report is refused, and that report stays in state "0".
        assertEquals("0", foreign.status)

        vm.downloadReport("", "https://x.example/1_2_3_fhr.json", foreign.mid)
        // An empty sound URL is rejected at once, before any request, so the status is checked
        // with no wait.
        assertEquals(ReportViewModel.ERROR_CODE_FAIL, vm.statusCode.value)
    }

    @Test
    fun aReportWhoseSoundIsGoneOnTheServerEndsInAFailedDownload() {
        val report = BaseRoutes.addFetalReport(account, "P3003", "钱女士", "2026-12-12 08:00:00", 140, 60)
        val summary = listed(report)

        // Swapping the mid in the sound URL for 0 points at a file the server does not have, so
        // the download fails.
        vm.downloadReport(summary.mp3Url!!.replace("_${report.mid}.mp3", "_0.mp3"), summary.fhrUrl!!, report.mid)
        await { vm.statusCode.value != null }
        assertEquals(ReportViewModel.ERROR_CODE_FAIL, vm.statusCode.value)
    }
}
