/*
 * Each instance is bound to one tag index, and invoking it makes that tag the selected one in
 * shared state.
 */
package com.renvitec.net_ui.detail.dialog

import androidx.compose.runtime.MutableState

/**
 * 展示第几个tag中的详情内容
 */
internal class ShowCustomMoreDialogShowCustomMoreDialogClosure6x1x1x1x1(
        private val selectedTag: MutableState<Int>,
        private val tag: Int,
) : () -> Unit {
        override fun invoke() {
                selectedTag.value = tag
        }
}
