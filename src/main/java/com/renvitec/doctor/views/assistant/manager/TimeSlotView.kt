/*
 * Contract for a view that is bound to a layout and an optional activity, then given AssistantLink
 * items to show.
 */
package com.renvitec.doctor.views.assistant.manager

import android.app.Activity
import android.view.View
import com.renvitec.doctor.views.assistant.model.AssistantLink

interface TimeSlotView {

    /**
     * 更新item数据
     */
    fun setTimeItems(items: List<AssistantLink>)

    fun bindView(view: View,activity: Activity?)

}
