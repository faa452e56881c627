/*
 * Labels each selectable reply count in a DateScrollView and stores the selected count in the
 * AtomicReference that the owner passes in.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.ui.calendar.style2.DateScrollView
import java.util.concurrent.atomic.AtomicReference

/**
 * 回复条数选择监听
 */
class ReplyCountSelectListener internal constructor(private val replyCount: AtomicReference<Int?>) : DateScrollView.OnItemSelectListener {
    /**
     * For example, a value of 3 shows as 3回合, and dataType is ignored.
     */
    override fun getItemText(data: Int, dataType: Int): String {
        return "${data}回合"
    }

    override fun onSelected(dateScrollView: DateScrollView?, data: Int, position: Int, dataType: Int) {
        replyCount.set(data)
    }
}
