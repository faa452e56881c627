/*
 * Supplies the store button's label as a composable taking the RowScope as a parameter; the
 * embedded newline splits the text over two lines at 15 sp.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.renvitec.net_ui.theme.MonitorColors

/**
 * Content of the list page's store (coroutine) button.
 */
internal object ComposableSingletonsMonitorListPageKtClosure2 {
    @Composable
    fun drawRepositoryText(scope: RowScope) {
        Text("网络存\n储仓库", color = MonitorColors.buttonTextColor(), fontSize = 15.sp)
    }

}
