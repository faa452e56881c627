/*
 * Zero-argument callback that sets the shared openMoreDialog state to true when invoked.
 */
package com.renvitec.net_ui.detail

import androidx.compose.runtime.MutableState

/**
 * 打开“更多”对话框
 */
internal class MonitorDetailBodyShowResponseDataClosure1x1x1x1(
    private val openMoreDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openMoreDialog.value = true
    }
}
