/*
 * Immutable state for the monitor list screen: loaded HttpInformation rows plus loading, paging
 * and completion flags.
 */
package com.renvitec.net_ui.list.model

import com.renvitec.net_ui.db.HttpInformation

data class MonitorListUiState(
        val list: List<HttpInformation> = emptyList(),
        val loading: Boolean = false,
        val loadingMore: Boolean = false,
        val isComplete: Boolean = false
) {
    /**
     * True whenever list is empty, whatever the loading flags say.
     */
    val initialLoad: Boolean
        get() = list.isEmpty()
}
