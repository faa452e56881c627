/*
 * Opens BloodMgrActivity on a chosen tab with patient data seeded into the backend's routes. It
 * then waits for the view to reflect that data. The trend test adds two records and a report, then
 * reads the line chart's data sets. The profile test seeds health fields and a visit, then waits
 * for their texts.
 */
package com.renvitec.doctor.mvvm.v

import android.content.Intent
import backend.Mvvm2Routes
import com.github.mikephil.charting.charts.LineChart
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.BloodMgrActivity
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Blood-pressure management: the trend tab charts the week of records the patient's device sent; the profile tab
 * shows what the patient filled in and the visits recorded.
 */
@RunWith(RobolectricTestRunner::class)
class BloodMgrActivityTest {

    @Test
    fun trendTabChartsTheWeekOfRecords() {
        ViewsTestSupport.signIn()
        // Three days back in milliseconds: 3 × 24 × 3600 × 1000 = 259,200,000.
        val start = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L
        // The two records land 1 hour and 26 hours after start, both within the charted range, in
        // time order.
        Mvvm2Routes.addBloodRecord("p-blood", start + 3600_000L, 150, 95, 80)
        Mvvm2Routes.addBloodRecord("p-blood", start + 26 * 3600_000L, 128, 82, 72)
        // The report starts at the same moment and is passed as KEY_REPORT_ID.
        val reportId = Mvvm2Routes.addBloodReport("p-blood", start)
        val intent = Intent(RuntimeEnvironment.getApplication(), BloodMgrActivity::class.java)
            .putExtra(BloodMgrActivity.KEY_USER_ID, "p-blood")
            .putExtra(BloodMgrActivity.KEY_USER_NAME, "王阿姨")
            .putExtra(BloodMgrActivity.KEY_REPORT_ID, reportId)
            .putExtra(BloodMgrActivity.KEY_SELECT_TAB_ID, 1)
        // KEY_SELECT_TAB_ID 1 selects the trend tab; the profile test passes 0.
        val activity = StartSupport.launch(BloodMgrActivity::class.java, intent)
        val chart = activity.findViewById<LineChart>(R.id.bloodLineChart)
        StartSupport.await("blood chart") { chart.data != null }
        // Only two sets are charted, so the third number of each record (80, 72) is in neither.
        assertEquals(2, chart.data.dataSetCount)
        // The first set holds each record's first number in time order, and the second set holds
        // each record's second number.
        assertEquals(listOf(150f, 128f), chart.data.getDataSetByIndex(0).values.map { it.y })
        assertEquals(listOf(95f, 82f), chart.data.getDataSetByIndex(1).values.map { it.y })
        assertEquals(true, StartSupport.visibleTexts(activity.window.decorView).contains("王阿姨的血压报告"))
    }

    @Test
    fun profileTabShowsThePatientsProfileAndVisits() {
        ViewsTestSupport.signIn()
        Mvvm2Routes.HEALTH["p-profile"] = mapOf("thePatient" to "李大爷", "age" to 68, "sex" to 1, "height" to 170)
        Mvvm2Routes.addVisit("p-profile", "第一人民医院", "心内科", "张医生", "原发性高血压", System.currentTimeMillis())
        val intent = Intent(RuntimeEnvironment.getApplication(), BloodMgrActivity::class.java)
            .putExtra(BloodMgrActivity.KEY_USER_ID, "p-profile")
            .putExtra(BloodMgrActivity.KEY_REPORT_ID, Mvvm2Routes.addBloodReport("p-profile", System.currentTimeMillis()))
            .putExtra(BloodMgrActivity.KEY_SELECT_TAB_ID, 0)
        val activity = StartSupport.launch(BloodMgrActivity::class.java, intent)
        StartSupport.await("the profile") {
            // containsAll waits until the name, the age shown with its unit suffix and the visit's
            // diagnosis are all visible.
            StartSupport.visibleTexts(activity.window.decorView).containsAll(listOf("李大爷", "68岁", "原发性高血压"))
        }
    }
}
