/*
 * Shows a recorded HTTP response body as an indented JSON tree inside a Scaffold that scrolls both
 * ways. The tree comes from viewModel.buildJsonTree on each recomposition, is narrowed to its
 * top-level "data" child while justShowData is on, and is drawn by JsonItems, which collapses
 * containers past the chosen depth. A floating button holding the fontSize and openMoreDialog
 * state controls ShowCustomMoreDialog, drawn outside the Scaffold.
 */
package com.renvitec.net_ui.detail

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.detail.dialog.ShowCustomMoreDialog
import com.renvitec.net_ui.detail.entity.HttpInfoJsonItem
import com.renvitec.net_ui.utils.PreferenceUtils

/**
 * JSON 响应体：按层级缩进的树，可只看 data、调字号、选默认展开层级（"更多"）
 */
@Composable
internal fun MonitorDetailBody(httpInfo: HttpInformation, viewModel: MonitorDetailViewModel) {
    // Read from preferences when first composed, with 14 as the default; later writes to the
    // stored value are not picked up by this state.
    val fontSize = remember { mutableStateOf(PreferenceUtils.getInt(PreferenceUtils.bodyFontSizeKey, 14)) }
    val openMoreDialog = remember { mutableStateOf(false) }
    // Until the LiveData holds a value, only data is shown and two levels are expanded.
    val justShowData = viewModel.justShowData.observeAsState().value ?: true
    val deepLevel = viewModel.showDeepLevel.observeAsState().value ?: 2
    val root = viewModel.buildJsonTree(httpInfo)
    // Falls back to the whole tree when there is no top-level child keyed "data", so other bodies
    // still show in full.
    val shown = if (justShowData) root.children.firstOrNull { it.key == "data" } ?: root else root
    Scaffold(floatingActionButton = {
        TextButton(onClick = MonitorDetailBodyShowResponseDataClosure1x1x1x1(openMoreDialog)) {
            MonitorDetailBodyShowResponseDataClosure1x1x2(fontSize).invoke(this)
        }
    }) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .horizontalScroll(rememberScrollState())
        ) {
            // Starts at depth 0, so the shown node's own children sit at the left edge.
            JsonItems(shown, 0, deepLevel, fontSize.value)
        }
    }
    if (openMoreDialog.value) {
        ShowCustomMoreDialog(viewModel, MonitorDetailBodyShowResponseDataClosure2x2x1(openMoreDialog))
    }
}

/** 一个节点的子节点；depth 不小于 deepLevel 的对象/数组只显示摘要 */
@Composable
private fun JsonItems(item: HttpInfoJsonItem, depth: Int, deepLevel: Int, fontSize: Int) {
    item.children.forEach { child ->
        val name = child.key?.let { "\"$it\": " } ?: ""
        // Each level indents by 12 dp, e.g. depth 2 gives 24 dp.
        val indent = Modifier.padding(start = (depth * 12).dp)
        when (child.type) {
            HttpInfoJsonItem.JsonType.Normal -> Text("$name${child.data}", modifier = indent, fontSize = fontSize.sp)
            HttpInfoJsonItem.JsonType.JSONObject, HttpInfoJsonItem.JsonType.JSONArray -> {
                val open = child.type == HttpInfoJsonItem.JsonType.JSONObject
                // Example with deepLevel 2: a container at depth 0 gives 1 < 2 and expands, while
                // its nested containers give 2 >= 2 and show as {…} or […] plus their child count.
                // With deepLevel 1 even top-level containers collapse.
                if (depth + 1 >= deepLevel) {
                    Text(name + (if (open) "{…}" else "[…]") + " ${child.children.size}", modifier = indent, fontSize = fontSize.sp)
                } else {
                    Text(name + if (open) "{" else "[", modifier = indent, fontSize = fontSize.sp)
                    JsonItems(child, depth + 1, deepLevel, fontSize)
                    // The closing bracket uses the same indent as its opening line so the two line
                    // up.
                    Text(if (open) "}" else "]", modifier = indent, fontSize = fontSize.sp)
                }
            }
        }
    }
}
