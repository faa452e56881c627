/*
 * Shows the currently selected HTTP record from the view model in a dialog, with a button above it
 * that filters the list by that record's URL. Both dismissing the dialog and applying the filter
 * end by setting the selection to null through clearSelectedData.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.renvitec.net_ui.MonitorMainViewModel

@Composable
fun MonitorListDataDialog(viewModel: MonitorMainViewModel) {
    Dialog(
        onDismissRequest = { clearSelectedData(viewModel) },
        content = {
            Column() {
                Button(onClick = {
                    val url = viewModel.selectedHttpInfo.value?.url ?: ""
                    viewModel.setUrlFilter(url)
                    clearSelectedData(viewModel)
                }) {
                    Text(text = "筛选相同接口信息")
                }
                // Only the record text scrolls; the filter button sits outside this column and
                // stays in view.
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .background(color = Color.White)
                ) {
                    Text(
                        text = "${viewModel.selectedHttpInfo.value}",
                        fontSize = 14.sp,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    )
}

internal fun clearSelectedData(viewModel: MonitorMainViewModel){
    viewModel.selectedHttpInfo.value = null
}
