/*
 * Shows emptyContent when empty is true. Otherwise it wraps content in a SwipeRefresh whose
 * indicator follows loading and whose pull gesture calls onRefresh.
 */
package com.renvitec.net_ui.widget

import androidx.compose.runtime.Composable
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
private fun LoadingContent(
    empty: Boolean,
    emptyContent: @Composable () -> Unit,
    loading: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    if (empty) {
        emptyContent()
    } else {
        SwipeRefresh(state = rememberSwipeRefreshState(loading), onRefresh = onRefresh, content = content)
    }
}
