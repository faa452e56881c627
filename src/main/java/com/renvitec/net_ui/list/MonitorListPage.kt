/*
 * Renders the network-request monitor list screen in Jetpack Compose. All state comes from one
 * MonitorMainViewModel, which MonitorListPage obtains and passes down. MonitorListPage builds a
 * Scaffold: its floating text buttons call into the view model, its drawer is MonitorListDrawer,
 * and its body is MonitorListContent. Dialogs are layered on top when view-model LiveData or a
 * local flag asks for them. MonitorListContent draws the app bar, reacts to the openDrawer flag,
 * and uses the listState flow to choose between an empty screen and a pull-to-refresh list. Each
 * row is a ListItem card whose sub-rows read display toggles from the same view model.
 */
package com.renvitec.net_ui.list

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Scaffold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.renvitec.net_ui.MonitorMainViewModel
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.detail.MonitorDetailActivity
import com.renvitec.net_ui.list.model.MonitorListUiState
import com.renvitec.net_ui.theme.CoroutineNameColor
import com.renvitec.net_ui.theme.FailureColor
import com.renvitec.net_ui.theme.ResponseSizeColor
import com.renvitec.net_ui.theme.ResponseTimeColor
import com.renvitec.net_ui.theme.SuccessColor
import com.renvitec.net_ui.utils.PreferenceUtils
import com.renvitec.net_ui.utils.TimeUtils

/**
 * 网络请求监控列表页：带抽屉的 Scaffold、列表内容以及各类弹窗
 */
@ExperimentalFoundationApi
@Composable
fun MonitorListPage(activity: Activity) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so every
    // recomposition and every child composable handed this reference share the same state.
    val viewModel: MonitorMainViewModel = viewModel<MonitorMainViewModel>()
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    // Hoisted here and passed through MonitorListContent into ListUI, so the scroll position
    // outlives recompositions of the list content.
    val scrollState = rememberLazyListState()
    // 选择域名显示的弹窗
    var showChooseHostDialog by remember { mutableStateOf(false) }

    // Drawer gestures are enabled only while the drawer is not closed, so it cannot be swiped
    // open. It is opened through the openDrawer flag handled in MonitorListContent, and once open
    // it can be swiped shut.
    Scaffold(
        scaffoldState = scaffoldState,
        floatingActionButton = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // TextUtils.isEmpty treats null and "" alike, so the reset button stays hidden
                // until the search word LiveData holds non-empty text. Passing null to
                // updateCurrentSearchWord is how the button clears the search.
                if (!TextUtils.isEmpty(viewModel.searchWord.observeAsState().value)) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        TextButton(modifier = Modifier, onClick = {
                            viewModel.updateCurrentSearchWord(null)
                        }) {
                            ComposableSingletonsMonitorListPageKtClosure.drawResetText(this)
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                }

                TextButton(modifier = Modifier, onClick = {
                    viewModel.showSearch()
                }, content = ComposableLambdas.MonitorListAppBarKt.searchButtonText)

                Spacer(Modifier.height(20.dp))
                TextButton(modifier = Modifier, onClick = {
                    viewModel.showCoroutinesList()
                }) {
                    ComposableSingletonsMonitorListPageKtClosure2.drawRepositoryText(this)
                }

                Spacer(Modifier.height(20.dp))
                TextButton(modifier = Modifier, onClick = {
                    viewModel.clearData()
                }, content = clearButtonContent)
            }

        },
        drawerContent = {
            MonitorListDrawer(viewModel)
        },
        drawerGesturesEnabled = !scaffoldState.drawerState.isClosed,
        content = {
            MonitorListContent(
                modifier = Modifier.fillMaxSize(),
                viewModel = viewModel,
                scaffoldState = scaffoldState,
                onBack = { activity.finish() },
                scrollState = scrollState,
                chooseHostClick = { showChooseHostDialog = true }
            )
        }
    )
    // The data dialog stays composed as long as selectedHttpInfo is non-null; a long press in
    // ListItem is what sets it.
    if (viewModel.selectedHttpInfo.observeAsState().value != null) {
        MonitorListDataDialog(viewModel = viewModel)
    }

    /**
     * 切换域名弹窗
     */
    if (showChooseHostDialog) {
        // The callback resets the local flag, which is the only way this dialog leaves
        // composition, because the flag lives in this composable rather than in the view model.
        MonitorListHostDialog(viewModel) {
            showChooseHostDialog = false
        }
    }

    // The coroutine dialog appears while coroutinesList holds at least one element; a null or
    // empty list hides it.
    if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(viewModel.coroutinesList.observeAsState().value)) {
        MonitorCoroutineDialog(viewModel)
    }
}

@ExperimentalFoundationApi
@Composable
fun MonitorListContent(
    modifier: Modifier = Modifier,
    viewModel: MonitorMainViewModel,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    scrollState: LazyListState,
    chooseHostClick: () -> Unit
) {
    // The initial value is read from preferences once, defaulting to true. remember keeps it
    // across recompositions, and each toggle writes the new value back, so the choice persists to
    // the next launch.
    var showDomain by remember { mutableStateOf(PreferenceUtils.getBoolean(PreferenceUtils.appBarDomainKey, true)) }
    Column(modifier = modifier) {
        // This 0.87-alpha surface colour is shared by the status-bar spacer and the app bar, so
        // the two draw as one band.
        val appBarColor = MaterialTheme.colors.surface.copy(alpha = 0.87f)
        Spacer(
            Modifier
                .background(appBarColor)
                .fillMaxWidth()
                .statusBarsHeight()
        )
        // The app bar's refresh action does not reload the list; it only raises openDrawer, which
        // the block below turns into an opened drawer.
        MonitorListAppBar(
            viewModel = viewModel,
            backgroundColor = appBarColor,
            showDomain = showDomain,
            onBack = onBack,
            onDomainClick = {
                showDomain = !showDomain
                PreferenceUtils.putBoolean(PreferenceUtils.appBarDomainKey, showDomain)
            },
            onChooseHost = chooseHostClick,
            modifier = Modifier.fillMaxWidth(),
            onRefresh = {
                viewModel.openDrawer.value = true
            }
        )
        // LaunchedEffect(Unit) starts once, when this branch enters composition. It suspends in
        // open() until the drawer has opened and only then calls drawerOpened. While the flag
        // stays true the effect is not relaunched; when it returns to false the effect leaves
        // composition, and the next true launches it again.
        if (viewModel.openDrawer.observeAsState().value == true) {
            //打开drawler
            LaunchedEffect(Unit) {
                scaffoldState.drawerState.open()
                viewModel.drawerOpened()
            }
        }
        /**
         * list 加载器
         */
        val listUiState: MonitorListUiState = viewModel.listState.collectAsState().value
        // initialLoad selects the empty screen with its refresh button. Otherwise the list is
        // wrapped in SwipeRefresh, whose spinner follows listUiState.loading.
        LoadingContent(
            empty = listUiState.initialLoad,
            emptyContent = {
                EmptyData {
                    viewModel.refresh()
                }
            },
            loading = listUiState.loading,
            onRefresh = { viewModel.refresh() },
            content = {
                if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(listUiState.list)) {
                    // For a null or empty list, ListUI is not composed at all, leaving
                    // SwipeRefresh with no child.
                    ListUI(listUiState.list, showDomain, Modifier.padding(horizontal = 10.dp), viewModel, scrollState, listUiState.isComplete)
                }
            }
        )
    }

}

/**
 * empty 为 true 时显示 emptyContent，否则显示可下拉刷新的 content
 */
@Composable
private fun LoadingContent(
    empty: Boolean,
    emptyContent: @Composable () -> Unit,
    loading: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
) {
    if (empty) {
        emptyContent()
    } else {
        // rememberSwipeRefreshState keeps one state object and copies loading into it on every
        // recomposition, so the indicator is driven by the view model's loading flag and not only
        // by the pull gesture.
        SwipeRefresh(
            state = rememberSwipeRefreshState(loading),
            onRefresh = onRefresh,
            content = content,
        )
    }
}

/**
 * 用于展示无数据时空的界面的 view
 */
@Composable
fun EmptyData(onRefresh: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A centred button; tapping it just calls onRefresh, which the caller wires to
        // viewModel.refresh().
        Button(onClick = { onRefresh() }, content = emptyRefreshButtonContent)

    }
}

/**
 * 列表的布局信息
 */
@ExperimentalFoundationApi
@Composable
fun ListUI(listData: List<HttpInformation>, showDomain: Boolean, modifier: Modifier, viewModel: MonitorMainViewModel, state: LazyListState = rememberLazyListState(), complete: Boolean) {
    LazyColumn(modifier = modifier.fillMaxSize(), state = state) {
        // Each row's key is its index, so keys identify positions, not records. With three items
        // the keys are 0, 1, 2; after one insertion at the front they are 0 to 3, and every record
        // has moved to the next key.
        items(count = listData.size, key = {
            it
        }) {
            ListItem(listData[it], showDomain, modifier = modifier, viewModel = viewModel)
        }
        // One footer item always follows the rows; renderFooter receives isComplete from the list
        // state.
        item {
            renderFooter(viewModel, complete)
        }
    }
}

/**
 * 列表的 item 布局
 */
@ExperimentalFoundationApi
@Composable
fun ListItem(httpInfo: HttpInformation, showDomain: Boolean, modifier: Modifier = Modifier, viewModel: MonitorMainViewModel) {
    // The Context is captured during composition because the click lambda below runs outside
    // composition and needs it to start an activity.
    val context = LocalContext.current
    // A long press stores the record in selectedHttpInfo, which makes MonitorListPage show the
    // data dialog. A plain tap opens MonitorDetailActivity with the record under the extra "data",
    // so HttpInformation must be a type that an Intent putExtra overload accepts.
    Card(
        modifier = modifier
            .combinedClickable(
                onLongClick = {
                    viewModel.selectedHttpInfo.value = httpInfo
                },
                onClick = {
                    val intent = Intent(context, MonitorDetailActivity::class.java)
                    intent.putExtra("data", httpInfo)
                    context.startActivity(intent)
                }
            ),
        shape = MaterialTheme.shapes.large,
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 展示请求方式以及域名或者路径
            var requestUrl = if (viewModel.httpMethodEnabled.value == true) httpInfo.method + "    " else ""
            // A method prefix followed by four spaces is added only when httpMethodEnabled is
            // true, and that value is read directly here rather than observed. For example, "GET
            // " precedes either the full url or just the path, depending on showDomain.
            Text(
                text = requestUrl + if (showDomain) httpInfo.url else httpInfo.path, modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 2.dp)
                    .fillMaxSize(), style = MaterialTheme.typography.body1
            )
            // 展示 http code，响应时间，响应大小
            HttpCodeAndResponseTime(viewModel, httpInfo)
            // 展示请求的协程
            HttpCoroutineName(httpInfo)
            // 请求时间
            HttpRequestTime(viewModel, httpInfo)
        }
    }
}


@Composable
fun HttpCodeAndResponseTime(viewModel: MonitorMainViewModel, httpInfo: HttpInformation) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // http code
        val showCallSuccessState = viewModel.showCallSuccess.observeAsState()
        // The response code is shown only when showCallSuccess is true: in SuccessColor when
        // isSuccess holds and FailureColor otherwise, each followed by a 20dp gap.
        if (showCallSuccessState.value == true) {
            val color = if (httpInfo.isSuccess) SuccessColor else FailureColor
            Text(text = httpInfo.responseCode.toString(), color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body2)
            Spacer(Modifier.width(20.dp))
        }
        // 展示响应时间
        val responseTimeStateLiveData = viewModel.httpTimeEnabled.observeAsState()
        // The response time text is shown only while httpTimeEnabled is true; a null or false
        // value hides it.
        if (responseTimeStateLiveData.value == true) {
            Text(text = httpInfo.responseTime, color = ResponseTimeColor, style = MaterialTheme.typography.body2)
            Spacer(Modifier.width(20.dp))
        }
        // 展示响应大小
        val responseStateLiveData = viewModel.httpTimeEnabled.observeAsState()
        if (responseStateLiveData.value == true) {
            Text(text = httpInfo.responseSize, color = ResponseSizeColor, style = MaterialTheme.typography.body2)
            Spacer(Modifier.width(20.dp))
        }
    }
}

@Composable
fun HttpCoroutineName(httpInfo: HttpInformation) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The storeName line has no toggle and is drawn on every card.
        Text(text = httpInfo.storeName, color = CoroutineNameColor, style = MaterialTheme.typography.body2)
        Spacer(Modifier.width(20.dp))
    }
}

@Composable
fun HttpRequestTime(viewModel: MonitorMainViewModel, httpInfo: HttpInformation) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        val requestTimeStateLiveData = viewModel.httpRequestTimeEnabled.observeAsState()
        // Both timestamps pass through TimeUtils.formatTime and are joined as "Start:… End:…" on
        // one line, shown only while httpRequestTimeEnabled is true.
        if (requestTimeStateLiveData.value == true) {
            Text(
                text = "Start:" + TimeUtils.formatTime(httpInfo.requestDate) + "    End:" + TimeUtils.formatTime(httpInfo.responseDate), style = MaterialTheme.typography.body2
            )
            Spacer(Modifier.width(20.dp))
        }
    }
}
