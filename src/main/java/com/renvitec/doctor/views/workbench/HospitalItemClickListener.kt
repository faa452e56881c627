/*
 * Handles a tap on an institution row in a popup: the tapped item is read from the list's adapter,
 * an event is posted if it changes the institution, and the popup closes.
 */
package com.renvitec.doctor.views.workbench

import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.global.AppSessionManager
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.OnRecyclerViewItemClickListener
import io.rong.eventbus.EventBus

/**
 * Describe: 变更当前机构item点击事件
 */
class HospitalItemClickListener(view: RecyclerView, window: PopupWindow) : OnRecyclerViewItemClickListener(view) {
    val view = view
    val window = window
    override fun onItemClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onItemClick(viewHolder, position)
        // Any other adapter type, or no item at the position, leaves the tap ignored and the popup
        // open.
        if (view.adapter is WorkbenchFragment.Adapter) {
            val item = (view.adapter as WorkbenchFragment.Adapter).getItemAt(position)
            if (item != null) {
                if (item != AppSessionManager.getInstitution()) {
                    EventBus.getDefault().post(ConversationEvents.WorkBenchEvent(item, false))
                }
                window.dismiss()
            }
        }
    }
}
