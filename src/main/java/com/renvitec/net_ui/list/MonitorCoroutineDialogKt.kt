/*
 * Shows a dialog with one button for each name in the view model's coroutinesList. Tapping a name
 * sets it as the current search word. The dismiss button, an outside tap and a name tap all end in
 * dismissDialog, which clears the list to null.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvitec.net_ui.MonitorMainViewModel

@Composable
fun MonitorCoroutineDialog(viewModel: MonitorMainViewModel) {
    // The list is read once here and shared by every button below; when it is null, the dialog
    // body stays empty.
    val listData = viewModel.coroutinesList.value
    AlertDialog(
        onDismissRequest = { dismissDialog(viewModel) },
        confirmButton = {
            Button(onClick = { dismissDialog(viewModel) }) {
                Text("dismiss")
            }
        },
        title = {
            Row(horizontalArrangement = Arrangement.Center, modifier = Modifier.fillMaxWidth()) {
                // The title comes from LiveData, so it updates while the dialog is open; until it
                // has a value, the fixed hint text is shown.
                val title by viewModel.mDialogTitleLiveData.observeAsState()
                Text(text = title ?: "详情见右上角 更多", fontSize = 14.sp)
            }
        },
        text = {
            Column(
                Modifier.verticalScroll(rememberScrollState())
            ) {
                if (listData != null) {
                    listData.forEach { realName ->
                        Column(Modifier.fillMaxWidth()) {
                            // The search word is updated before dismissDialog clears the list, so
                            // the chosen name is stored first.
                            Button(
                                onClick = {
                                    viewModel.updateCurrentSearchWord(realName)
                                    dismissDialog(viewModel)
                                },
                                Modifier.fillMaxWidth()
                            ) {
                                Text(realName)
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                }
            }
        })
}

/**
 * dismiss 时处理
 */
private fun dismissDialog(viewModel: MonitorMainViewModel) {
    // Clearing the list to null is the only action any of the three dismiss paths takes.
    viewModel.coroutinesList.value = null
}
