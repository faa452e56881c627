/*
 * Supplies the reset button's label as a composable function taking the RowScope as a plain
 * parameter, coloured by MonitorColors.buttonTextColor() at 15 sp.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.renvitec.net_ui.theme.MonitorColors

/**
 * Content of the list page's reset-search button.
 */
internal object ComposableSingletonsMonitorListPageKtClosure {
    @Composable
    fun drawResetText(scope: RowScope) {
        Text("重置", color = MonitorColors.buttonTextColor(), fontSize = 15.sp)
    }

}
