package com.renvitec.net_ui.detail

import androidx.compose.runtime.Composable
import com.renvitec.net_ui.db.HttpInformation

/**
 * Adapts drawMonitorDetail to a composable lambda, always passing null as its second argument.
 */
internal class MonitorDetailPageHeadPreviewClosure1x1(private val httpInfo: HttpInformation) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        drawMonitorDetail(httpInfo, null)
    }
}
