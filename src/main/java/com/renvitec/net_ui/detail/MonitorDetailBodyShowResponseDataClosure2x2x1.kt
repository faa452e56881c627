/*
 * Zero-argument callback that sets the shared openMoreDialog state back to false.
 */
package com.renvitec.net_ui.detail

import androidx.compose.runtime.MutableState

/**
 * 关闭“更多”对话框
 */
internal class MonitorDetailBodyShowResponseDataClosure2x2x1(
    private val openMoreDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openMoreDialog.value = false
    }
}
