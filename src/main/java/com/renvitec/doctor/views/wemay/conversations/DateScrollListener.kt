/*
 * Scroll-picker listener: it labels each integer item by appending 回合, and on selection stores the
 * chosen value in the shared AtomicReference so the caller can read it.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.ui.calendar.style2.DateScrollView
import java.util.concurrent.atomic.AtomicReference

class DateScrollListener internal constructor(private val ref: AtomicReference<Int?>) : DateScrollView.OnItemSelectListener {
    override fun getItemText(data: Int, dataType: Int): String {
        return "${data}回合"
    }

    override fun onSelected(dateScrollView: DateScrollView?, data: Int, position: Int, dataType: Int) {
        ref.set(data)
    }

}
