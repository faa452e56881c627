/*
 * Contract for a date selector: bind it, call refreshSelection when the day may change, and read
 * the chosen date string.
 */
package com.renvitec.doctor.views.assistant.manager

import android.app.Activity
import android.view.View

interface TimeChooser {

    /**
     * activity 不用可空传null
     */
    fun initView(
        view: View,
        activity: Activity?,
        refresh: () -> Unit
    )

    /**
     * 日期刷新
     */
    fun refreshSelection()

    /**
     * 选择的日期
     */
    fun getSelectedDate(): String

}
