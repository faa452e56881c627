/*
 * Robolectric tests for the two pickers that CalenderDialogManager shows: a scrolling month
 * calendar and a wheel-based date-and-time dialog. Each test shows one picker on its own activity
 * and takes the dialog with latest(). It then taps day cells, scrolls DateScrollView wheels or
 * clicks buttons through clickWithDebounce, and checks the Date passed to the callback, read as
 * DateUtils text.
 */
package com.renvitec.ui.calendar

import android.app.Application
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.ui.R
import com.renvitec.ui.calendar.style2.DateScrollView
import com.renvitec.ui.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickersTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity that
     * setup() has already resumed to host the dialog.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val year = 2025 // 1 March 2025 is a Saturday: the first calendar row starts with February padding

    /**
     * This must be called right after the show call, because a dialog shown later would replace
     * this one as the latest.
     */
    private fun latest(): Dialog = ShadowDialog.getLatestDialog().also { ShadowLooper.idleMainLooper() }

    /**
     * The picked Date is compared as this text, which includes seconds, so a date with no time
     * reads 00:00:00.
     */
    private fun Date.text() = DateUtils.getDataString(this)

    private fun clickWithDebounce(view: View) {
        // Advancing the looper clock by 2 seconds first keeps successive clicks in one test at
        // least that far apart in looper time.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun calendarDialogReturnsTheTappedDayAndCloses() {
        var picked: Date? = null
        CalenderDialogManager.showCalendarDialog(activity, "$year-03-15") { picked = it }
        val dialog = latest()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_date)
        // A RecyclerView only has child views after a layout pass, so it is measured and laid out
        // by hand to bind the March item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Child 0 of each month is its title, such as 2025年3月, and the children after it are rows
        // of day cells.
        val month = (0 until list.childCount).map { list.getChildAt(it) as LinearLayout }
            .first { (it.getChildAt(0) as TextView).text == "${year}年3月" }
        val week = (1 until month.childCount).map { month.getChildAt(it) as ViewGroup }
        // 补位的 2 月日期点了无效
        week.first().let { (it.getChildAt(0) as TextView).performClick() }
        // The callback is still null, so the tap on the February padding day never reached it.
        assertNull(picked)
        // The padding in row one holds only the last days of February, so the first cell reading
        // 20 belongs to March.
        week.flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
            .first { it.text == "20" }.performClick()
        // The target had no time and a tapped day adds none, so the result is midnight.
        assertEquals("$year-03-20 00:00:00", picked!!.text())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun datePickerReturnsTheChosenDayAndTime() {
        var picked: Date? = null
        CalenderDialogManager.showDataPickerDialog(activity, "预约时间", "$year-03-15 10:20:30", showHM = true) { picked = it }
        val dialog = latest()
        assertEquals("预约时间", dialog.findViewById<TextView>(R.id.title_view).text)
        assertEquals("${year}年3月15日", dialog.findViewById<TextView>(R.id.tv_data).text)
        // Only hours and minutes are shown: the 30 seconds of the target are lost, which is why
        // the result ends in 10:20:00.
        assertEquals("10:20", dialog.findViewById<TextView>(R.id.tv_time).text)

        // 拨到 20 日：滚轮停下即选中
        dialog.findViewById<DateScrollView>(R.id.date_day).smoothScrollToPosition(19, false)
        // The day wheel counts from 1, so index 19 is day 20, and the header changed without any
        // confirm tap.
        assertEquals("${year}年3月20日", dialog.findViewById<TextView>(R.id.tv_data).text)

        clickWithDebounce(dialog.findViewById(R.id.btn_sure))
        assertEquals("$year-03-20 10:20:00", picked!!.text())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aShorterMonthKeepsTheDayInsideIt() {
        var picked: Date? = null
        CalenderDialogManager.showDataPickerDialog(activity, targetTime = "$year-03-31 00:00:00") { picked = it }
        val dialog = latest()
        // 3 月 31 日拨到 4 月：落在 4 月 30 日
        dialog.findViewById<DateScrollView>(R.id.date_month).smoothScrollToPosition(3, false)
        // Month index 3 is April, which has 30 days, so day 31 is pulled back to 30.
        assertEquals("${year}年4月30日", dialog.findViewById<TextView>(R.id.tv_data).text)
        clickWithDebounce(dialog.findViewById(R.id.btn_sure))
        assertEquals("$year-04-30 00:00:00", picked!!.text())
    }

    @Test
    fun dateOnlyModeDropsTheTimeAndHoursStartWhereAsked() {
        var picked: Date? = null
        CalenderDialogManager.showDataPickerDialog(activity, targetTime = "$year-02-10 00:45:00", hourStartFrom = 8) { picked = it }
        val dialog = latest()
        // 小时从 8 点开始：0 点被拨到 8 点
        val hours = dialog.findViewById<DateScrollView>(R.id.date_hour)
        // With hours starting at 8, hour 0 of the target cannot be shown on the wheel.
        assertEquals(8, hours.list.first())
        clickWithDebounce(dialog.findViewById(R.id.switcher_view)) // 打开时分
        // The minute 45 is kept while the hour moves up to the first allowed value, 8.
        assertEquals("08:45", dialog.findViewById<TextView>(R.id.tv_time).text)
        clickWithDebounce(dialog.findViewById(R.id.switcher_view)) // 再关掉：只要日期
        clickWithDebounce(dialog.findViewById(R.id.btn_sure))
        // With the time switched off again, the wheel's 08:45 is ignored and the date comes back
        // at midnight.
        assertEquals("$year-02-10 00:00:00", picked!!.text())
    }
}
