/*
 * Shows a CustomCalenderView in a full-width dialog pinned to the bottom of the screen. When the
 * user picks an available day, the Date goes to onDataSelected and the dialog closes itself.
 */
package com.renvitec.ui.calendar.style1

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.renvitec.ui.R
import com.renvitec.ui.utils.onAvoidFastClick
import java.util.Date

/**
 *  desc : 日历选择dialog
 */
class CalendarDialog(
    context: Context,
    private val initTime: String? = null,
    private val onDataSelected: ((date: Date) -> Unit)
) : Dialog(context, R.style.BottomToUpDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_calender_dialog)
        // The window width is set to match the parent and the gravity to bottom, so the dialog
        // spans the screen's width.
        window?.run {
            attributes = attributes?.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
            this.setGravity(Gravity.BOTTOM)
        }
        findViewById<View>(R.id.iv_close).onAvoidFastClick {
            dismiss()
        }
        findViewById<CustomCalenderView>(R.id.calendar_view).run {
            // The callback runs before dismiss, and the view fires it only for days it marks as
            // available.
            setOnDaySelectedCallBack {
                this@CalendarDialog.onDataSelected.invoke(it)
                this@CalendarDialog.dismiss()
            }
            // A null initTime leaves no day selected, and the view stays scrolled to the current
            // month.
            initTime?.run {
                setSelectedYearMonthAndDay(this)
            }
        }

    }
}
