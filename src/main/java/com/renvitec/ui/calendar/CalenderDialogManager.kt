/*
 * Opens one of two date dialogs and hands the Date the user picks to the caller's callback.
 */
package com.renvitec.ui.calendar

import android.content.Context
import com.renvitec.ui.calendar.style1.CalendarDialog
import com.renvitec.ui.calendar.style2.DatePickerDialog
import com.renvitec.ui.utils.DateUtils
import java.util.Date

/**
 *  func  : dialog 管理
 */
object CalenderDialogManager {

    fun showCalendarDialog(
        context: Context,
        targetTime: String? = null,
        actionCallBack: (time: Date) -> Unit
    ) {
        // A null targetTime is replaced by today's date, formatted by DateUtils.getDataString, so
        // this dialog always has a day to preselect.
        CalendarDialog(
            context,
            targetTime ?: DateUtils.getDataString(Date())
        ) {
            actionCallBack(it)
        }.show()
    }

    fun showDataPickerDialog(
        context: Context,
        title: String? = null,
        targetTime: String? = null,
        showHM: Boolean = false,
        hourStartFrom: Int = 1,
        actionCallBack: (time: Date) -> Unit
    ) {
        // Unlike the calendar dialog, a null targetTime is passed on unchanged.
        DatePickerDialog(context, targetTime, title, showHM) {
            actionCallBack(it)
        }.apply {
            setTimeStartFrom(3, hourStartFrom)
        }.show()
    }
}
