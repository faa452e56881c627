/*
 * Closes the more dialog: the caller's close callback runs first, then the deep-level switch is
 * turned off and the selected tag index goes to the view model.
 */
package com.renvitec.net_ui.detail.dialog

import androidx.compose.runtime.MutableState
import com.renvitec.net_ui.detail.MonitorDetailViewModel

/**
 * 点击关闭
 */
internal class ShowCustomMoreDialogShowCustomMoreDialogClosure5x1(
    private val onClickClose: () -> Unit,
    private val viewModel: MonitorDetailViewModel,
    private val selectedTag: MutableState<Int>,
    private val openDeepLevelState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onClickClose()

        openDeepLevelState.value = false
        // This reads selectedTag at click time, not at construction, so the latest tab choice is
        // passed.
        viewModel.updateShowDeepLevel(selectedTag.value)
    }
}
