/*
 * Builds the Compose detail screen for one captured HTTP exchange. MonitorDetail draws a
 * status-bar strip and an app bar, then a tab row tied to a horizontal pager through one shared
 * pager state. The pager shows a response-body page, a request page, a response-status page and a
 * fourth body page. Each page reads its fields straight from the given HttpInformation. Only the
 * JSON response path also gets the view model.
 */
package com.renvitec.net_ui.detail

import android.app.Activity
import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.theme.MonitorTheme

import java.util.Locale

import kotlinx.coroutines.launch

@Composable
internal fun ErrorView(error: String?) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null error renders as empty text rather than failing.
        Text(error ?: "")
    }
}

@Composable
@ExperimentalPagerApi
fun HeadPreview() {
    // A default-constructed HttpInformation supplies placeholder data for the preview.
    val httpInfo = HttpInformation()
    MonitorTheme {
        // Window insets must be provided here so that statusBarsHeight inside the content can
        // measure the status bar.
        ProvideWindowInsets(content = MonitorDetailPageHeadPreviewClosure1x1(httpInfo))
    }
}

@Composable
@ExperimentalPagerApi
fun MonitorDetail(httpInfo: HttpInformation, activity: Activity?) {
    // The view model is obtained from the enclosing ViewModelStoreOwner, so recompositions reuse
    // the same instance.
    val viewModel = viewModel(MonitorDetailViewModel::class.java)
    Column {
        // One translucent primary color is shared by the status-bar spacer and the app bar so the
        // two read as a single band.
        val barColor = MaterialTheme.colors.primary.copy(alpha = 0.87f)
        // Colored area behind the status bar
        Spacer(
            modifier = Modifier
                .background(barColor)
                .fillMaxWidth()
                .statusBarsHeight()
        )
        // With a null activity the back action does nothing.
        MonitorListAppBar(
            backgroundColor = barColor,
            onBack = {
                activity?.finish()
            },
            httpInfo = httpInfo,
            modifier = Modifier.fillMaxWidth()
        )
        val tabTitles = arrayListOf("响应体", "请求", "响应", "响应体")
        val coroutineScope = rememberCoroutineScope()
        val pagerState = rememberPagerState(initialPage = 0)
        // Tapping a tab launches a coroutine in the composition's scope built from the pager state
        // and the chosen page. The tab row highlights pagerState.currentPage, so swiping and
        // tapping stay in step.
        MonitorDetailCategoryTabs(
            tabTitles,
            pagerState.currentPage,
            onTabSelected = { page ->
                coroutineScope.launch(block = MonitorDetailPageMonitorDetailClosure1x2x1(pagerState, page))
            }
        )
        // The page count comes from the four titles, so pages run 0 to 3 and page 3 takes the else
        // branch.
        HorizontalPager(
            count = tabTitles.size,
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            when (page) {
                0 -> ResponseBody(httpInfo, viewModel)
                1 -> RequestBody(httpInfo)
                2 -> ResponseState(httpInfo)
                else -> ResponseBody(httpInfo)
            }
        }
    }
}

@Composable
internal fun RequestBody(httpInfo: HttpInformation) {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        ResponseItem("请求方式") {
            // Method and protocol are joined by two spaces, e.g. "GET  HTTP/1.1".
            ResponseSimpleText(httpInfo.method + "  " + httpInfo.protocol)
        }
        ResponseItem("请求url", httpInfo.url) {
            ResponseSimpleText(httpInfo.url, 13)
        }
        // Query parameters are listed only for GET requests that carry a query string
        if (httpInfo.method.lowercase(Locale.ROOT) == "get" && httpInfo.url.contains("?")) {
            ResponseItem("参数") {
                httpInfo.url.splitQueryParams().forEach {
                    ResponseSimpleText(it)
                }
            }
        }
        ResponseItem("请求Header", httpInfo.requestHeaders.toString()) {
            // Each line of the header string becomes its own row.
            httpInfo.requestHeaders.lines().forEach {
                ResponseSimpleItem(it)
            }
        }
        ResponseItem("请求体", httpInfo.requestBody) {
            ResponseSimpleText(httpInfo.requestBody)
        }
    }
}

@Composable
internal fun ResponseBody(httpInfo: HttpInformation) {
    // The copy button floats over the body at 20% opacity so the text beneath stays readable.
    Scaffold(
        floatingActionButton = {
            Button(
                onClick = MonitorDetailPageResponseBodyClosure3x1(httpInfo),
                modifier = Modifier.alpha(0.2f)
            ) {
                Text("复制")
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Text(httpInfo.responseBody, modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
internal fun ResponseBody(httpInfo: HttpInformation, viewModel: MonitorDetailViewModel) {
    // TextUtils.isEmpty treats null and "" alike. A non-empty body always wins over any error, and
    // the error shows only when there is no body.
    if (!TextUtils.isEmpty(httpInfo.responseBody)) {
        if (httpInfo.isJsonResponse) {
            // Only JSON bodies go to the richer view that uses the view model; other bodies are
            // shown as plain scrolling text.
            MonitorDetailBody(httpInfo, viewModel)
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                Text(httpInfo.responseBody, modifier = Modifier.fillMaxSize())
            }
        }
    } else if (!TextUtils.isEmpty(httpInfo.error)) {
        ErrorView(httpInfo.error)
    } else {
        ErrorView("数据为空")
    }
}

@Composable
internal fun ResponseState(httpInfo: HttpInformation) {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        ResponseItem("响应状态") {
            // Code and message are separated by three spaces, e.g. "200   OK".
            ResponseSimpleText("${httpInfo.responseCode}   ${httpInfo.responseMessage}")
        }
        ResponseItem("响应时间") {
            ResponseSimpleText(httpInfo.responseTime)
        }
        ResponseItem("响应Header") {
            // Response headers are split into rows the same way as request headers.
            httpInfo.responseHeaders.lines().forEach {
                ResponseSimpleItem(it)
            }
        }
    }
}

// Splits the part after the first '?' into its '&'-separated parameters
internal fun String.splitQueryParams(): List<String> =
    subSequence(indexOf("?") + 1, length).toString().split("&")
