/*
 * Applies a host button's text as the view model's host filter, then runs the dismiss callback.
 */
package com.renvitec.net_ui.list

import com.renvitec.net_ui.MonitorMainViewModel

internal class MonitorListHostDialogMonitorListHostDialogClosure5x1x2x1x1(
    private val viewModel: MonitorMainViewModel,
    private val text: String,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.setHostFilter(text)
        onDismiss()
    }
}
