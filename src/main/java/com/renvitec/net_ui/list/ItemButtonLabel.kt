package com.renvitec.net_ui.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Label of a host button; [dirty] carries the caller's Compose change flags. */
internal class MonitorListHostDialogMonitorListHostDialogClosure5x1x2x1x2(
    private val text: String,
    private val dirty: Int
) {
    /**
     * The dirty flags are held but not read here.
     */
    @Composable
    operator fun RowScope.invoke() {
        // Fixed 20dp height matches the clear button's text so all rows align.
        Text(text = text, modifier = Modifier.height(20.dp))
    }
}
