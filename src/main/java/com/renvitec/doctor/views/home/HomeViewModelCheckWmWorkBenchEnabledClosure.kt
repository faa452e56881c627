/*
 * Callback that takes an institution list and posts a WorkBenchEvent through EventBus when no item
 * reports isWeiWeiDepartment.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.InstitutionItem
import com.renvitec.doctor.widget.ConversationEvents
import io.rong.eventbus.EventBus

/**
 * checkWmWorkBenchEnabled 中处理开诊机构列表的回调
 */
internal class HomeViewModelCheckWmWorkBenchEnabledClosure internal constructor(
    private val defaultInstitutionId: String?
) : (List<InstitutionItem>) -> Unit {
    override fun invoke(it: List<InstitutionItem>) {
        // any returns false for an empty list, so an empty list also posts the event; the event
        // carries defaultInstitutionId unchanged, even when null, plus false.
        val hasWeiWeiItem = it.any { item -> item.isWeiWeiDepartment() }
        if (!hasWeiWeiItem) {
            // 列表中没有微微机构时,以默认机构发送工作台事件
            EventBus.getDefault().post(
                ConversationEvents.WorkBenchEvent(InstitutionItem(institutionId = defaultInstitutionId), false)
            )
        }
    }
}
