/*
 * Renders the top entry of the host list, a full-width button that passes null to the view model's
 * host filter and then dismisses the dialog.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvitec.net_ui.MonitorMainViewModel

/** First list entry: a button that clears the selected label. */
internal class MonitorListHostDialogMonitorListHostDialogClosure5x1x1(
    private val viewModel: MonitorMainViewModel,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Equal 10 dp spacers above and below separate this button from the other entries in
            // the column.
            Spacer(modifier = Modifier.height(10.dp))
            // The filter is set before dismissing, so the dialog closes with the null filter
            // already in place; the dialog title shows this button's text whenever the filter is
            // null.
            Button(onClick = {
                viewModel.setHostFilter(null)
                onDismiss.invoke()
            }, modifier = Modifier.fillMaxWidth()) {
                Text(text = "全部", modifier = Modifier.height(20.dp))
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
