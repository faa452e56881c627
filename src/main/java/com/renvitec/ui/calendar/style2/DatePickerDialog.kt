/*
 * A bottom-anchored dialog that lets the user pick a date and, while the switch is on, an hour and
 * minute, then hands the chosen Date to a callback. A single DatePickerView is moved around inside
 * the data container: it is inserted at index 1 with the first three columns enabled, or appended
 * at the end with the hour and minute columns enabled. Two flags record which position it holds.
 * The picker's change listener keeps the date and time labels in sync. onCreate must set the
 * content view before any click handler or lazy view lookup runs.
 */
package com.renvitec.ui.calendar.style2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renvitec.ui.R
import com.renvitec.ui.switchview.SwitchView
import com.renvitec.ui.utils.onAvoidFastClick
import com.renvitec.ui.utils.showAtLeastTwoNumberCount
import java.util.Date

/**
 * 日期选择弹框
 */

class DatePickerDialog(
    context: Context,
    private val initTime: String? = null,
    private val title: String? = null,
    private val showHM: Boolean = false,
    private val onDataSelected: (date: Date) -> Unit
) : Dialog(context, R.style.BottomToUpDialog) {

    private lateinit var mDataContainer: LinearLayout
    private lateinit var mDataSwitchView: SwitchView

    private val mTvData: TextView by lazy {
        findViewById<TextView>(R.id.tv_data)
    }

    private val mTvTime: TextView by lazy {
        findViewById<TextView>(R.id.tv_time)
    }

    private val mBottomDataLine: View by lazy {
        findViewById<View>(R.id.data_line_bottom)
    }

    private val mBottomDataTop: View by lazy {
        findViewById<View>(R.id.data_line_top)
    }

    /**
     * Created at construction, so setTimeStartFrom can forward to it even before onCreate.
     */
    private val mDatePickerView: DatePickerView = DatePickerView(context, null)

    /**
     * Both start false, so the first showViewAtData call in onCreate goes through. After that call
     * exactly one of the two is true.
     */
    private var mIsShowBelowData = false
    private var mIsShowBelowTime = false

    private fun initClickListener() {
        // Opening the switch moves the picker to the time position and shows the time label.
        // Closing it returns the picker to the date position and hides the label.
        mDataSwitchView.onAvoidFastClick {
            if (mDataSwitchView.isOpened()) {
                showViewAtTime()
                showTimeText()
            } else {
                showViewAtData()
                mTvTime.visibility = View.GONE
            }
        }

        // While the switch is closed only the date position exists, so taps on the date and time
        // rows are ignored.
        findViewById<View>(R.id.data_view).onAvoidFastClick {
            if (!mDataSwitchView.isOpened()) {
                return@onAvoidFastClick
            }
            showViewAtData()
        }

        findViewById<View>(R.id.time_view).onAvoidFastClick {
            if (!mDataSwitchView.isOpened()) {
                return@onAvoidFastClick
            }
            showViewAtTime()
        }


        findViewById<View>(R.id.btn_cancel).onAvoidFastClick {
            dismiss()
        }

        findViewById<View>(R.id.btn_sure).onAvoidFastClick {
            // The dialog is dismissed before the callback runs. Seconds are always dropped, and
            // hour and minute are dropped too when the switch is closed.
            dismiss()
            if (mDataSwitchView.isOpened()) {
                // with hour and minute, without second
                onDataSelected(mDatePickerView.getTime(showSecond = false))
            } else {
                // date only
                onDataSelected(mDatePickerView.getTime(showHour = false, showMinute = false, showSecond = false))
            }
        }

    }

    private fun initDataPickerChangeListener() {
        mDatePickerView.setDataChangeListener {
            showDataText()
            showTimeText()
        }
    }


    private fun removeFromParent() {
        // A view that still has a parent cannot be added again, so it is detached before each
        // addView.
        if (mDatePickerView.parent != null) {
            mDataContainer.removeView(mDatePickerView)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDataText() {
        val simpleDataArray = mDatePickerView.getSimpleDataArray()
        // The month index is shifted by one, so a stored value of 0 is shown as 1月.
        mTvData.text = simpleDataArray[0].toString() + "年" +
                (simpleDataArray[1] + 1).toString() + "月" +
                simpleDataArray[2].toString() + "日"
    }

    @SuppressLint("SetTextI18n")
    private fun showTimeText() {
        // While the switch is closed the time label is left untouched, so it stays hidden.
        if (!mDataSwitchView.isOpened()) {
            return
        }
        mTvTime.visibility = View.VISIBLE
        val simpleDataArray = mDatePickerView.getSimpleDataArray()
        mTvTime.text = simpleDataArray[3].showAtLeastTwoNumberCount() + ":" +
                simpleDataArray[4].showAtLeastTwoNumberCount()
    }

    private fun showViewAtData() {
        // Returns early if the picker is already in this position, which avoids a needless remove
        // and re-add on repeated taps.
        if (mIsShowBelowData) {
            return
        }
        mIsShowBelowData = true
        mIsShowBelowTime = false
        mBottomDataTop.visibility = View.VISIBLE
        mBottomDataLine.visibility = View.GONE
        removeFromParent()
        mDatePickerView.showDateType(true, true, true, false, false, false)
        // Index 1 places the picker directly after the container's first child.
        mDataContainer.addView(mDatePickerView, 1)
    }

    private fun showViewAtTime() {
        if (mIsShowBelowTime) {
            return
        }
        mIsShowBelowTime = true
        mIsShowBelowData = false
        mBottomDataTop.visibility = View.GONE
        mBottomDataLine.visibility = View.VISIBLE
        removeFromParent()
        mDatePickerView.showDateType(false, false, false, true, true, false)
        // Appending at childCount places the picker after every other child.
        mDataContainer.addView(mDatePickerView, mDataContainer.childCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_date_picker_dialog)
        window?.let {
            val attributes = it.attributes
            // The window is stretched to full width and pinned to the bottom of the screen.
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = attributes
            it.setGravity(Gravity.BOTTOM)
        }

        if (title != null) {
            findViewById<TextView>(R.id.title_view).text = title
        }

        // The !! makes inflation fail fast if the layout lacks either id.
        mDataContainer = findViewById<LinearLayout>(R.id.data_container)!!
        mDataSwitchView = findViewById<SwitchView>(R.id.switcher_view)!!

        initClickListener()
        initDataPickerChangeListener()
        showViewAtData()
        showDataText()

        initTime?.let {
            mDatePickerView.setTime(it)
        }

        if (showHM) {
            // Turning the switch on only reveals the time label. The picker stays in the date
            // position until the user taps the time row.
            mDataSwitchView.toggleSwitch(true)
            showTimeText()
        }

    }

    fun setTimeStartFrom(type: Int, count: Int) {
        mDatePickerView.setTimeStartFrom(type, count)
    }
}
