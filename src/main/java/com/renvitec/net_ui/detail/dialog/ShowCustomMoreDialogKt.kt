/*
 * Shows a settings dialog for the monitor detail screen. It has a checkbox bound to the view
 * model's justShowData LiveData and a button showing showDeepLevel that opens a second dialog. The
 * local openDeepLevel flag controls that second dialog, which lists fixed levels as radio buttons.
 * Its pending choice lives in currentSelect, seeded from viewModel.deepLevel, until its confirm
 * handler runs. Dismissing the first dialog and pressing its only button both call onClickClose.
 */
package com.renvitec.net_ui.detail.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvitec.net_ui.detail.MonitorDetailViewModel

@Composable
fun ShowCustomMoreDialog(viewModel: MonitorDetailViewModel, onClickClose: () -> Unit) {
    // Remembered across recompositions; false keeps the level-picker dialog out of composition.
    val openDeepLevel = remember { mutableStateOf(false) }

    AlertDialog(
        onDismissRequest = onClickClose,
        confirmButton = { TextButton(onClick = onClickClose, content = { Text("取消") }) },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val justShowState = viewModel.justShowData.observeAsState()
                    // The box shows checked while the LiveData has no value yet. Each toggle goes
                    // to setJustShowData rather than local state, so the box changes only after
                    // the LiveData emits.
                    Checkbox(
                        checked = justShowState.value ?: true,
                        onCheckedChange = { viewModel.setJustShowData(it) }
                    )
                    Text("仅仅显示 data 里的数据", style = MaterialTheme.typography.body1)
                }
                TextButton(
                    onClick = { openDeepLevel.setOpenDeepLevel(true) },
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {

                            Text("默认显示层级", style = MaterialTheme.typography.body1)
                            Spacer(modifier = Modifier.width(20.dp))
                            val deepLevelState = viewModel.showDeepLevel.observeAsState()
                            // A null level is shown as 0.
                            Text("${deepLevelState.value ?: 0}")
                        }
                    }
                )
            }
        }
    )

    // The picker is composed alongside the first dialog while the flag is true. Dismissing it
    // clears only the flag and leaves the first dialog open.
    if (openDeepLevel.isOpenDeepLevel()) {
        // With no keys, deepLevel is read once each time the picker enters composition, so
        // reopening it starts from the view model's current value.
        val currentSelect = remember { mutableStateOf(viewModel.deepLevel) }
        val defaultDeepLevel = arrayListOf(
            1, 2, 3, 4, 5, 100
        )

        AlertDialog(
            onDismissRequest = { openDeepLevel.setOpenDeepLevel(false) },
            confirmButton = {
                TextButton(
                    onClick = ShowCustomMoreDialogShowCustomMoreDialogClosure5x1(
                        onClickClose, viewModel, currentSelect, openDeepLevel
                    ), content = { Text("确定") }
                )
            },
            title = { Text("选择默认显示层级") },
            text = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    for (tag in defaultDeepLevel) {
                        // If deepLevel is not one of the listed values, no radio button starts
                        // selected.
                        val selected = tag == currentSelect.value
                        RadioButton(
                            selected = selected,
                            onClick = remember(currentSelect, tag) {
                                // Keyed on currentSelect and tag, so each button keeps the same
                                // handler object across recompositions.
                                ShowCustomMoreDialogShowCustomMoreDialogClosure6x1x1x1x1(currentSelect, tag)
                            }
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(text = "$tag")
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        )
    }
}

/**
 * Reads the flag that decides whether the picker is shown.
 */
private fun MutableState<Boolean>.isOpenDeepLevel(): Boolean = value

private fun MutableState<Boolean>.setOpenDeepLevel(value: Boolean) {
    this.value = value
}
