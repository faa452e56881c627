package com.renvitec.doctor.third.wmim.pipe

import com.renvitec.base.entity.InstitutionItem
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe
import com.renvitec.doctor.widget.ConversationEvents
import io.rong.eventbus.EventBus

/**
 * First pipe of every message tab. The "all" tab keeps every row and posts the total unread count
 * (the tab badge); the other tabs are patient tabs, so hospital-notice rows (one per institution
 * of the doctor) and system rows are left out of them.
 */
class UnreadCountFilterPipe(
    private val isAllTab: Boolean,
    private val institutions: List<InstitutionItem>
) : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {

    override fun doProcess(input: List<ConversationInfo>?): List<ConversationInfo> {
        val rows = input ?: emptyList()
        if (isAllTab) {
            // Posted on every pass, before any other pipe filters. Rows with 2 and 3 unread post
            // 5.
            EventBus.getDefault().post(ConversationEvents.CountEvent.obtain(rows.sumOf { it.unRead }))
            return rows
        }
        // Null institution ids are skipped. A row is left out when its id equals an institution
        // id.
        val institutionIds = institutions.mapNotNull { it.institutionId }.toSet()
        // A null id counts as empty, so that row stays.
        return rows.filter { !institutionIds.contains(it.id) && !it.id.orEmpty().startsWith("system") }
    }
}
