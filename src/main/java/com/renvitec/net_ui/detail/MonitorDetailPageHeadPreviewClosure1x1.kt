package com.renvitec.net_ui.detail

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.renvitec.net_ui.db.HttpInformation

/**
 * Adapts MonitorDetail to a composable lambda, always passing null as its second argument.
 */
@OptIn(ExperimentalPagerApi::class)
internal class MonitorDetailPageHeadPreviewClosure1x1(private val httpInfo: HttpInformation) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MonitorDetail(httpInfo, null)
    }
}
