/*
 * Shows year, month, day, hour, minute and second wheels and keeps the chosen values in one
 * six-slot array indexed by the TYPE constants. The constructor fills every list from the current
 * date and scrolls each wheel to it. A wheel selection returns through onSelected, which writes
 * its slot, rebuilds the days when year or month changes, and notifies the listener. setTime
 * replaces the array and scrolls to match, and setTimeStartFrom trims early hours, so scroll
 * positions must be worked out the same way the lists are built.
 */
package com.renvitec.ui.calendar.style2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.renvitec.ui.R
import com.renvitec.ui.utils.DateUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * @describe：可以选择年、月、日、时、分、秒的 DatePickerView
 */
class DatePickerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), DateScrollView.OnItemSelectListener {
    /**
     * Receives the live mDateArray after each change, not a copy of it.
     */
    private var mOnDataChangeListener: ((IntArray) -> Unit)? = null
    /**
     * Slots hold year, month as 0 to 11, day from 1, hour, minute and second; the month wheel
     * holds 0 to 11 and its label adds one.
     */
    private var mDateArray = IntArray(6)
    /**
     * Counts of years listed before and after the current year; scrollToSelectedDate offsets by
     * mPreYearNum to match where the year list starts.
     */
    private var mPreYearNum = 15
    private var mLastYearNum = 15

    private val mRvYear: DateScrollView
    private val mRvMonth: DateScrollView
    private val mRvDay: DateScrollView
    private val mRvHour: DateScrollView
    private val mRvMinute: DateScrollView
    private val mRvSecond: DateScrollView

    /**
     * Raises the selected hour to the first hour left on the wheel, so after trimming the hour
     * slot never maps to a negative scroll position.
     */
    private fun checkData() {
        if (mRvHour.itemCount > 0) {
            val firstTime = mRvHour.list.get(0)
            if (firstTime > mDateArray.get(3)) {
                mDateArray.set(3, firstTime)
            }
        }
    }

    fun getTime(
        showYear: Boolean = true, showMonth: Boolean = true,
        showDay: Boolean = true, showHour: Boolean = true,
        showMinute: Boolean = true, showSecond: Boolean = true
    ): Date {
        // Calendar.set takes year, month, day, hour, minute and second, so the month slot goes in
        // as the 0-based Calendar month; each hidden field is passed as 0 instead of its slot.
        var calendar = Calendar.getInstance()
        calendar.set(
            if (showYear) mDateArray.get(0) else 0,
            if (showMonth) mDateArray.get(1) else 0,
            if (showDay) mDateArray.get(2) else 0,
            if (showHour) mDateArray.get(3) else 0,
            if (showMinute) mDateArray.get(4) else 0,
            if (showSecond) mDateArray.get(5) else 0
        );
        return calendar.time
    }

    /**
     * A count of 3 gives 0,1,2, or 1,2,3 with addOne; a count of zero or less gives an empty list.
     */
    private fun initCommonDate(recyclerView: DateScrollView, count: Int, addOne: Boolean = false) {
        val list: MutableList<Int> = ArrayList(count)
        if (count > 0) {
            var i = 0
            do {
                i++
                if (addOne) list.add(i) else list.add(i - 1)
            } while (i < count)
        }
        recyclerView.setDataList(list)
    }

    private fun initYearList(rvYear: DateScrollView) {
        val list: MutableList<Int> = ArrayList(mPreYearNum + mLastYearNum + 1)
        val currentYear = DateUtils.getCurrentYear()
        // With current year Y and both spans 15, the loop adds Y-15 first and stops after adding
        // Y+14, so year y sits at position y-Y+15.
        var i = currentYear - mPreYearNum
        val count = currentYear + mLastYearNum
        if (i < count) {
            do {
                val value = ++i
                list.add(i - 1)
            } while (value < count)
        }
        rvYear.setDataList(list)
    }

    /**
     * 重置滚动位置 至 当前指定时间
     * @param smooth Boolean 是否平滑滚动
     */
    private fun scrollToSelectedDate(smooth: Boolean) {
        // Days start at 1, hence the minus one; hours are counted from the end because trimming
        // removes them from the front: with hours from 8 kept, itemCount is 16 and hour 10 maps to
        // 16-24+10 = 2.
        mRvYear.smoothScrollToPosition(mDateArray.get(0) - DateUtils.getCurrentYear() + mPreYearNum, smooth)
        mRvMonth.smoothScrollToPosition(mDateArray.get(1), smooth)
        mRvDay.smoothScrollToPosition(mDateArray.get(2) - 1, smooth)
        mRvHour.smoothScrollToPosition(mRvHour.itemCount - 24 + mDateArray.get(3), smooth)
        mRvMinute.smoothScrollToPosition(mDateArray.get(4), smooth)
        mRvSecond.smoothScrollToPosition(mDateArray.get(5), smooth)
    }

    /**
     * 重新设置基准时间
     * @param time String
     * @param smooth Boolean  是否平滑滚动。默认直接定位
     */
    fun setTime(time: String, smooth: Boolean = false) {
        try {
            // A parse failure is caught and dropped, which leaves the old array in place with no
            // scroll and no notify.
            mDateArray = DateUtils.getTimeArray(time)
            // Runs before scrolling so that a parsed hour below the trimmed wheel is raised first.
            checkData()
            scrollToSelectedDate(smooth)
            mOnDataChangeListener?.invoke(mDateArray)
        } catch (e: Exception) {
        }
    }

    /**
     * 设置控件是否 可见
     * @param showYear Boolean 默认可见
     * @param showMonth Boolean 默认可见
     * @param showDay Boolean 默认可见
     * @param showHour Boolean 默认可见
     * @param showMinute Boolean 默认可见
     * @param showSecond Boolean 默认可见
     */
    fun showDateType(
        showYear: Boolean = true, showMonth: Boolean = true,
        showDay: Boolean = true, showHour: Boolean = true,
        showMinute: Boolean = true, showSecond: Boolean = true
    ) {
        mRvYear.setVisibility(if (showYear) View.VISIBLE else View.GONE)
        mRvMonth.setVisibility(if (showMonth) View.VISIBLE else View.GONE)
        mRvDay.setVisibility(if (showDay) View.VISIBLE else View.GONE)
        mRvHour.setVisibility(if (showHour) View.VISIBLE else View.GONE)
        mRvMinute.setVisibility(if (showMinute) View.VISIBLE else View.GONE)
        mRvSecond.setVisibility(if (showSecond) View.VISIBLE else View.GONE)
    }

    override fun getItemText(date: Int, dataType: Int): String {
        return when (dataType) {
            TYPE_YEAR -> date.toString() + "年"
            // Months are stored 0-based and shown one higher, so 0 reads as 1月.
            TYPE_MONTH -> (date + 1).toString() + "月"
            TYPE_DAY -> date.toString() + "日"
            TYPE_HOUR -> date.toString() + "时"
            TYPE_MINUTE -> date.toString() + "分"
            TYPE_SECOND -> date.toString() + "秒"
            else -> date.toString()
        }
    }

    /**
     * Returns the backing array; writes through it change the picker's state without scrolling or
     * notifying.
     */
    fun getSimpleDataArray() = mDateArray

    override fun onSelected(
        dateScrollView: DateScrollView?,
        date: Int, position: Int, dateType: Int
    ) {
        // Relies on the TYPE constants being equal to the slot indices.
        mDateArray.set(dateType, date)

        when (dateType) {
            // Day list is rebuilt for the new month length; the selected day is clamped to that
            // length.
            TYPE_YEAR, TYPE_MONTH -> {  //选择了一个年份或月份
                val days = DateUtils.getDaysInMonth(mDateArray.get(1), mDateArray.get(0))
                initCommonDate(mRvDay, days, true)
                if (mDateArray.get(2) > days) mDateArray.set(2, days)
            }
        }
        mOnDataChangeListener?.invoke(mDateArray)
    }

    fun setDataChangeListener(dataChangeListener: (IntArray) -> Unit) {
        this.mOnDataChangeListener = dataChangeListener
    }

    /**
     * 设置时间数据开始的时刻
     */
    fun setTimeStartFrom(type: Int, count: Int) {
        // Only TYPE_HOUR does anything; a count of 24 or more is ignored because it would empty
        // the wheel.
        when (type) {
            TYPE_HOUR -> {
                if (count >= 24)
                    return

                val list = (mRvHour.getAdapter() as DateScrollView.DateScrollAdapter).list
                // Edits the adapter's list in place and is never undone, so a later call with a
                // smaller count brings no hours back.
                list.removeAll { it < count }
                mRvHour.getAdapter()?.notifyDataSetChanged()

                checkData()
                scrollToSelectedDate(false)
            }
        }
    }

    init {
        View.inflate(context, R.layout.date_picker_view, this)

        mRvYear = findViewById<DateScrollView>(R.id.date_year)
        mRvMonth = findViewById<DateScrollView>(R.id.date_month)
        mRvDay = findViewById<DateScrollView>(R.id.date_day)
        mRvHour = findViewById<DateScrollView>(R.id.date_hour)
        mRvMinute = findViewById<DateScrollView>(R.id.date_min)
        mRvSecond = findViewById<DateScrollView>(R.id.date_second)

        mRvYear.setOnItemSelectListener(this)
        mRvMonth.setOnItemSelectListener(this)
        mRvDay.setOnItemSelectListener(this)
        mRvHour.setOnItemSelectListener(this)
        mRvMinute.setOnItemSelectListener(this)
        mRvSecond.setOnItemSelectListener(this)

        val currentDateArray = DateUtils.currentDateArray
        mDateArray.set(0, currentDateArray.get(0))
        mDateArray.set(1, currentDateArray.get(1))
        mDateArray.set(2, currentDateArray.get(2))
        mDateArray.set(3, currentDateArray.get(3))
        mDateArray.set(4, currentDateArray.get(4))
        mDateArray.set(5, currentDateArray.get(5))


        // The lists must exist before scrollToSelectedDate positions by index into them; the day
        // wheel starts with the current month's length.
        initYearList(mRvYear)
        initCommonDate(mRvMonth, 12)
        initCommonDate(mRvDay, DateUtils.currentMonthDays, true)
        initCommonDate(mRvHour, 24)
        initCommonDate(mRvMinute, 60)
        initCommonDate(mRvSecond, 60)

        scrollToSelectedDate(false)
    }

    companion object {
        /**
         * These are also the dataType values for onSelected and getItemText, so they must stay 0
         * to 5 in this order.
         */
        const val TYPE_YEAR = 0
        const val TYPE_MONTH = 1
        const val TYPE_DAY = 2
        const val TYPE_HOUR = 3
        const val TYPE_MINUTE = 4
        const val TYPE_SECOND = 5
    }
}
