/*
 * Wraps a pager state and a target page as a suspending lambda; invoking it animates that pager to
 * the page and never uses the coroutine scope it is given.
 */
package com.renvitec.net_ui.detail

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
internal class MonitorDetailPageMonitorDetailClosure1x2x1(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    // moves the pager to the selected page
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
