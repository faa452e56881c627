/*
 * Top bar of the record list with two modes, switched by the view model's searchVisible LiveData.
 * One mode shows a host title that opens the host chooser, plus URL/path toggle and refresh
 * actions; the other shows a search field with search and cancel actions. The footer composable
 * below it requests the next page whenever it appears while the list is incomplete.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.clickable
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renvitec.net_ui.MonitorMainViewModel

/**
 * 列表页 app bar：返回、域名筛选（点击选择域名）、搜索框、显示域名/路径切换、更多（打开抽屉）
 */
@Composable
fun MonitorListAppBar(
    viewModel: MonitorMainViewModel,
    backgroundColor: Color,
    showDomain: Boolean,
    onBack: () -> Unit,
    onDomainClick: () -> Unit,
    onChooseHost: () -> Unit,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit
) {
    val searching = viewModel.searchVisible.observeAsState().value == true
    // The draft word is seeded once from searchWord and kept across recompositions; later changes
    // to searchWord do not reach the field, and cancelling keeps the typed draft.
    var word by remember { mutableStateOf(viewModel.searchWord.value ?: "") }
    TopAppBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        navigationIcon = { IconButton(onClick = onBack, content = ComposableLambdas.MonitorListAppBarKt.navigationIcon) },
        title = {
            if (searching) {
                TextField(value = word, onValueChange = { word = it }, singleLine = true)
            } else {
                Text(viewModel.hostFilter.observeAsState().value ?: "全部", Modifier.clickable(onClick = onChooseHost))
            }
        },
        actions = {
            if (searching) {
                // Only this button commits the draft to the view model before closing search;
                // cancel closes without committing.
                TextButton(onClick = {
                    viewModel.updateCurrentSearchWord(word)
                    viewModel.searchVisible.value = false
                }, content = ComposableLambdas.MonitorListAppBarKt.searchButtonText)
                TextButton(onClick = { viewModel.searchVisible.value = false }, content = ComposableLambdas.MonitorListAppBarKt.cancelButtonText)
            } else {
                // The label reads "url" while showDomain is true and "path" otherwise; the caller
                // decides what the click toggles.
                TextButton(onClick = onDomainClick) { Text(if (showDomain) "url" else "path") }
                IconButton(onClick = onRefresh, content = ComposableLambdas.MonitorListAppBarKt.moreIcon)
            }
        }
    )
}

/**
 * 列表底部：还有数据时加载下一页，否则显示已到底
 */
@Composable
internal fun renderFooter(viewModel: MonitorMainViewModel, complete: Boolean) {
    if (complete) {
        Text("— 没有更多了 —")
    } else {
        // Keyed on Unit, so loadMore runs once each time this footer enters composition, not on
        // every recomposition.
        androidx.compose.runtime.LaunchedEffect(Unit) { viewModel.loadMore() }
        Text("加载中…")
    }
}
