/*
 * Builds a scrollable list of months covering twenty years around the current year and lets the
 * user select one day. init inflates the layout, fills mMonthList through initData, then binds a
 * DateAdapter. Each month's dayList is padded with unavailable days from the neighbouring months
 * so it holds whole weeks. Clicks and setSelectedYearMonthAndDay both move the single selection in
 * mSelectedDayBean and scroll by list index, which depends on mMonthList holding 12 months per
 * year, in order, starting mPreYearNum years back.
 */
package com.renvitec.ui.calendar.style1

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.ui.R
import com.renvitec.ui.utils.DateUtils
import java.util.Calendar
import java.util.Date

/**
 *
 * 自定义日历控件  year month day
 *
 */
class CustomCalenderView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * Set through setOnDaySelectedCallBack; while it is null, clicks only move the selection.
     */
    private var mCallBack: ((date: Date) -> Unit)? = null

    /**
     * Holds at most one day; the previous day is cleared before a new one is marked.
     */
    private var mSelectedDayBean: DayBean? = null  //选中的日期

    private lateinit var mAdapter: DateAdapter

    //初始化向前numYear年
    private var mPreYearNum = 10
    //初始化向后numYear年
    private var mLastYearNum = 10

    /**
     * Ordered by year, then by zero-based month, so a month's index is (year − startYear) × 12 +
     * month.
     */
    private val mMonthList = mutableListOf<MonthBean>()

    init {
        inflate(context, R.layout.calender_view, this)
        initData()
        showMonthList()
    }

    /**
     * Months are matched by title, which shows month + 1, so month 0 gets a title ending in "1月".
     * This is a linear search, and a missing month is appended to the list.
     */
    private fun findOrCreateMonthBean(year: Int, month: Int): MonthBean {
        val mTitle = "$year" + "年" + (month + 1) + "月"
        var mMonth: MonthBean? = null
        for (mBean in mMonthList) {
            if (mBean.title == mTitle) {
                mMonth = mBean
                break
            }
        }
        if (mMonth == null) {
            mMonth = MonthBean(mTitle, year, month)
            mMonthList.add(mMonth)
        }
        return mMonth
    }

    private fun initData() {
        val calendar = Calendar.getInstance()
        val currentYear = DateUtils.getCurrentYear(calendar)
        // With both counts at 10, `until` leaves out endYear, giving currentYear − 10 through
        // currentYear + 9: 240 months.
        val startYear = currentYear - mPreYearNum
        val endYear = currentYear + mLastYearNum
        for (i in startYear until endYear) {
            for (j in 0..11) {
                initMonthList(calendar, i, j)
            }
        }
    }

    private fun initMonthList(calendar: Calendar, year: Int, month: Int) {
        val mMonthBean = findOrCreateMonthBean(year, month)
        // preFixNum is the number of empty cells before day 1 in the first week.
        val preFixNum = DateUtils.getMonthStartDay(calendar, year, month)
        if (preFixNum > 0) {
            val preMonthDays = DateUtils.getPreMonthDays(year, month)
            //上个月填补天数
            for (i in 0 until preFixNum) {
                // Fills those cells with the last days of the previous month; for example,
                // preMonthDays 30 and preFixNum 3 give 28, 29 and 30. January borrows from
                // December of the previous year.
                val dayBean =
                    if (month == 0) DayBean(
                        year - 1,
                        11,
                        i + 1 + (preMonthDays - preFixNum)
                    )
                    else DayBean(year, month - 1, i + 1 + (preMonthDays - preFixNum))

                dayBean.isAvailable = false
                mMonthBean.dayList.add(dayBean)
            }

        }
        //本月天数
        val monthDays = DateUtils.getDaysInMonth(month, year)
        for (i in 1..monthDays) {
            val dayBean = DayBean(year, month, i, DateUtils.isToday(year, month + 1, i))
            mMonthBean.dayList.add(dayBean)
        }
        //不完整的星期数量填补
        val remainder = mMonthBean.dayList.size % 7
        // For example, 3 leading cells plus 31 days make 34 cells; the remainder is 6, so day 1 of
        // the next month is added. December wraps to January of the next year.
        if (remainder != 0) {
            val dayLackNum = 7 - remainder
            if (dayLackNum > 0) {
                for (i in 0 until dayLackNum) {
                    val dayBean =
                        if (month == 11) DayBean(
                            year + 1,
                            0,
                            i + 1
                        ) else DayBean(year, month + 1, i + 1)
                    dayBean.isAvailable = false
                    mMonthBean.dayList.add(dayBean)
                }
            }
        }
    }

    private fun showMonthList() {
        mAdapter = DateAdapter(mMonthList).apply {
            setDayItemClickListener { outsideIndex, innerIndex ->
                val dayBean = mMonthList[outsideIndex].dayList[innerIndex]
                // Padding days cannot be selected.
                if (!dayBean.isAvailable) return@setDayItemClickListener
                mSelectedDayBean?.isSelected = false
                dayBean.isSelected = true
                mSelectedDayBean = dayBean
                // A full refresh redraws both the old cell and the new one.
                this@CustomCalenderView.mAdapter.notifyDataSetChanged()
                // Hour, minute and second are set to zero in the default time zone.
                val date = Calendar.getInstance().apply {
                    set(dayBean.year, dayBean.month, dayBean.day, 0, 0, 0)
                }
                mCallBack?.invoke(date.time)
            }
        }
        findViewById<RecyclerView>(R.id.rv_date).adapter = mAdapter
        val position = mPreYearNum * 12 + DateUtils.currentMonth  //滚动到当前月
        findViewById<RecyclerView>(R.id.rv_date).scrollToPosition(position)
    }

    fun setOnDaySelectedCallBack(callBack: ((date: Date) -> Unit)) {
        this@CustomCalenderView.mCallBack = callBack
    }

    /**
     * getTimeArray gives year, zero-based month and day; the +1 and −1 cancel out. Matching only
     * available days skips padding days that share the day number. A target outside the range
     * leaves everything unchanged.
     */
    fun setSelectedYearMonthAndDay(targetTime: String) {
        val date = DateUtils.getTimeArray(targetTime)
        val targetYear = date[0]
        val targetMonth = date[1] + 1
        val targetDay = date[2]
        mMonthList.forEach {
            if (targetYear == it.year && targetMonth - 1 == it.month) {
                it.dayList.forEachIndexed { index, dayBean ->
                    if (dayBean.day == targetDay && dayBean.isAvailable) {
                        dayBean.isSelected = true
                        mSelectedDayBean = dayBean
                        mAdapter.notifyDataSetChanged()

                        // Uses the same index rule as showMonthList; for example, one year after
                        // the current year, month 2 gives (10 + 1) × 12 + 2 = 134.
                        val position =
                            (mPreYearNum + dayBean.year - DateUtils.getCurrentYear()) * 12 + dayBean.month
                        findViewById<RecyclerView>(R.id.rv_date).scrollToPosition(position)
                        return
                    }
                }
            }
        }
    }

}
