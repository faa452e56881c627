/*
 * Drives a three-way date choice of today, tomorrow or a calendar-picked day, keeping one option
 * selected and the matching date string. initView must run first: it binds the lazily found views,
 * wires their clicks and selects today. Each change goes through resetSelection, sets selectedDate
 * and then calls the refresh callback. refreshSelection re-derives the string later, and
 * getSelectedDate reads it.
 */
package com.renvitec.doctor.views.assistant.manager

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.growingio.android.sdk.utils.ActivityUtil
import com.renvitec.doctor.R
import com.renvitec.ui.calendar.CalenderDialogManager
import com.renvitec.ui.utils.DateUtils
import com.renvitec.ui.utils.dp
import com.renvitec.ui.utils.getDrawable
import com.renvitec.ui.utils.onAvoidFastClick
import com.renvitec.ui.utils.setDefaultDrawable
import java.util.Date

class AssistantTimeChooseManager : TimeChooser {

    private var rootView: View? = null
    private var activity: Activity? = null

    /**
     * Each view is looked up on first access and then cached, so rootView must be set before any
     * of them is read; if read earlier, it stays null.
     */
    private val todayView: View? by lazy { rootView?.findViewById<View>(R.id.radio_today) }
    private val tomorrowView: View? by lazy { rootView?.findViewById<View>(R.id.radio_tomorrow) }
    private val chooseTimeView: TextView? by lazy { rootView?.findViewById(R.id.radio_choose_time) }

    /**
     * Stays null until initView runs; in that case getSelectedDate returns an empty string.
     */
    private var selectedDate: String? = null

    override fun initView(
        view: View,
        activity: Activity?,
        refresh: () -> Unit
    ) {
        this.rootView = view
        this.activity = activity

        todayView?.onAvoidFastClick {
            // Clicking the option that is already selected does nothing, so refresh is not called
            // again for the same day.
            if (it.isSelected) return@onAvoidFastClick
            resetSelection()
            it.isSelected = true
            selectedDate = DateUtils.getTodayDateString(true)
            refresh()
        }
        tomorrowView?.onAvoidFastClick {
            if (it.isSelected) return@onAvoidFastClick
            resetSelection()
            it.isSelected = true
            selectedDate = DateUtils.getTomorrowDateString(true)
            refresh()
        }
        chooseTimeView?.onAvoidFastClick {
            // The calendar needs a live activity, and the !! below relies on this check.
            if (ActivityUtil.isDestroy(this.activity)) return@onAvoidFastClick
            CalenderDialogManager.showCalendarDialog(
                this.activity!!, selectedDate
            ) { date: Date ->
                val today = DateUtils.mDateFormatJustYMD.format(Date(System.currentTimeMillis()))
                // Formatting and parsing back drops the time of day, so both values are midnights
                // and their difference is a whole number of days.
                val dateStr: String = DateUtils.mDateFormatJustYMD.format(date)
                val lDateToday: Long = DateUtils.mDateFormatJustYMD.parse(today).time
                val lDate: Long = DateUtils.mDateFormatJustYMD.parse(dateStr).time
                when {
                    // A picked today or tomorrow is routed through that option's click handler;
                    // for tomorrow, today minus picked equals minus one mOneDay.
                    lDateToday - lDate == 0L -> {
                        todayView?.performClick()
                    }
                    lDateToday - lDate == -DateUtils.mOneDay -> {
                        tomorrowView?.performClick()
                    }
                    else -> {
                        // Any other day, earlier or later, becomes a custom choice shown on the
                        // chooser with the selected icon.
                        resetSelection()
                        // 自定义时间
                        chooseTimeView?.apply {
                            isSelected = true
                            setDefaultDrawable(
                                getDrawable(R.mipmap.ic_appoint_data_data_picture_selected),
                                marginLeft = 16.dp()
                            )
                        }
                        selectedDate = DateUtils.getDataString(date, true)
                        // 当年的日期去掉年份显示
                        chooseTimeView?.text = if (selectedDate?.startsWith(DateUtils.getCurrentYear().toString()) != true) {
                            selectedDate
                        } else {
                            selectedDate?.substring(5)
                        }
                        refresh()
                    }
                }
            }
        }

        // 默认
        resetSelection()
        // Today is the default, and refresh is not called here.
        todayView?.isSelected = true
        selectedDate = DateUtils.getTodayDateString(true)
    }

    /**
     * For today or tomorrow, the date string is rebuilt. A custom date that has now become today
     * or tomorrow moves to that option, and any other custom date is kept.
     */
    override fun refreshSelection() {
        if (todayView?.isSelected == true) {
            selectedDate = DateUtils.getTodayDateString(true)
        } else if (tomorrowView?.isSelected == true) {
            selectedDate = DateUtils.getTomorrowDateString(true)
        } else if (chooseTimeView?.isSelected == true && selectedDate != null) {
            // Only a value with three dash-separated parts is checked; a non-numeric part makes
            // toInt throw.
            val datas = selectedDate!!.split("-")
            if (datas.size == 3) {
                when {
                    DateUtils.isToday(datas[0].toInt(), datas[1].toInt(), datas[2].toInt()) -> {
                        resetSelection()
                        todayView?.isSelected = true
                        selectedDate = DateUtils.getTodayDateString(true)
                    }
                    DateUtils.isTomorrow(datas[0].toInt(), datas[1].toInt(), datas[2].toInt()) -> {
                        resetSelection()
                        tomorrowView?.isSelected = true
                        selectedDate = DateUtils.getTomorrowDateString(true)
                    }
                }
            }
        }
    }

    override fun getSelectedDate(): String {
        return selectedDate ?: ""
    }

    /**
     * Clears all three options and restores the chooser's unselected icon and placeholder label
     * before one option is selected again.
     */
    private fun resetSelection() {
        todayView?.isSelected = false
        tomorrowView?.isSelected = false
        chooseTimeView?.apply {
            isSelected = false
            setDefaultDrawable(
                getDrawable(R.mipmap.ic_appoint_data_data_picture_unselected),
                marginLeft = 16.dp()
            )
            text = "指定日期"
        }
    }
}
