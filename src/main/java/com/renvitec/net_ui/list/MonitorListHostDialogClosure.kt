/*
 * Builds the rows of the host dialog's lazy list: one leading item from
 * MonitorListHostDialogMonitorListHostDialogClosure5x1x1, then one full-width Button per string in
 * listDataState, each clicked through a MonitorListHostDialogMonitorListHostDialogClosure5x1x2x1x1
 * made for that host.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Button
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.renvitec.net_ui.MonitorMainViewModel

/**
 * 域名弹窗的列表：第一项 "全部"，然后每个记录过的域名一行
 */
internal class MonitorListHostDialogMonitorListHostDialogClosure5x1(
    private val viewModel: MonitorMainViewModel,
    private val onDismiss: () -> Unit,
    private val listDataState: MutableState<List<String>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val first = MonitorListHostDialogMonitorListHostDialogClosure5x1x1(viewModel, onDismiss)
        scope.item { with(first) { invoke() } }
        // Hosts are read from the state when the content is built, so the row count and the key
        // source both use that same list.
        val hosts = listDataState.value
        scope.items(hosts.size, key = MonitorListHostDialogMonitorListHostDialogInvokeInlinedItemsDefaultClosure5x1x1({ it!! }, hosts)) { index ->
            val text = hosts[index]
            Button(onClick = MonitorListHostDialogMonitorListHostDialogClosure5x1x2x1x1(viewModel, text, onDismiss), modifier = Modifier.fillMaxWidth()) {
                with(MonitorListHostDialogMonitorListHostDialogClosure5x1x2x1x2(text, 0)) { invoke() }
            }
        }
    }
}
