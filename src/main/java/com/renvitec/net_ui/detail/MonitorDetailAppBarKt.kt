/*
 * Draws the detail screen's top bar, with a back button, the request URL in the remaining width,
 * and a button labelled cURL that opens PostManDialog for the same HttpInformation. Whether the
 * dialog is shown is held in remembered local state. The button sets it true, and the dialog's
 * callback sets it false.
 */
package com.renvitec.net_ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.detail.dialog.PostManDialog

/**
 * 布局，app bar
 *
 * @param backgroundColor App bar 的背景色
 * @param onBack 点击 App bar 返回按钮的事件
 * @param httpInfo 请求信息
 */
@Composable
fun MonitorListAppBar(
    backgroundColor: Color,
    onBack: () -> Unit,
    httpInfo: HttpInformation,
    modifier: Modifier = Modifier
) {
    // Kept with remember so the flag survives recomposition; without it every recomposition would
    // reset it to false and the dialog could never stay open.
    var showPostManDialog by remember { mutableStateOf(false) }

    // 显示 PostMan 弹窗
    if (showPostManDialog) {
        // Composed only while the flag is true; when PostManDialog invokes the trailing lambda the
        // flag is cleared and the next recomposition drops the dialog.
        PostManDialog(httpInfo) {
            showPostManDialog = false
        }
    }

    TopAppBar(
        title = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) hands the URL all width left after the button, so a long URL wraps
                // instead of pushing the button off the bar.
                Text(httpInfo.url, modifier = Modifier.weight(1f), fontSize = 10.sp, lineHeight = 10.sp)

                // 打开 PostMan 弹窗
                Button(onClick = { showPostManDialog = true }) {
                    Text(text = "cURL")
                }
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Localized description"
                )
            }
        },
        backgroundColor = backgroundColor
    )
}
