/*
 * Shows a dialog that offers stored labels as host choices in a scrolling column and lets the user
 * pick or clear a host filter. Labels are fetched from the database in the view model's scope and
 * written into remembered state, which recomposes the dialog when they arrive. Cancel and outside
 * dismissal only call onDismiss.
 */
package com.renvitec.net_ui.list

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope

import com.renvitec.net_ui.MonitorMainViewModel
import com.renvitec.net_ui.db.MonitorHttpInformationDatabase

import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
internal fun MonitorListHostDialog(viewModel: MonitorMainViewModel, onDismiss: () -> Unit) {
    // The state object itself is kept so it can be handed to the list content closure; listData
    // below reads and writes the same value.
    val listDataState = remember { mutableStateOf<List<String>>(emptyList()) }
    var listData by listDataState
    // Launched from the composition body, so each recomposition starts another query whose result
    // replaces the list.
    viewModel.viewModelScope.launch {
        listData = MonitorHttpInformationDatabase.instance
            .httpInformationDao()
            .getLabelList()
    }
    AlertDialog(
        onDismissRequest = {
            onDismiss.invoke()
        },
        confirmButton = {
            TextButton(onClick = {
                onDismiss.invoke()
            }) {
                Text("cancel")
            }
        },
        title = {
            Row (Modifier.fillMaxWidth()){
                // A null filter means no host is selected, so the title falls back to the clear
                // button's text.
                Text(text = (viewModel.hostFilter.observeAsState().value ?:
                "全部"),Modifier.padding(10.dp))
            }
        }, text = {
            LazyColumn(
                modifier = Modifier.height(280.dp),
                content = MonitorListHostDialogMonitorListHostDialogClosure5x1(viewModel, onDismiss, listDataState)
            )
        }
    )
}
