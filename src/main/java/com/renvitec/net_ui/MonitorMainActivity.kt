/*
 * Hosts the network monitor screen, drawing edge to edge and rendering the monitor list page
 * inside the monitor theme with window insets provided.
 */
package com.renvitec.net_ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.renvitec.net_ui.list.MonitorListPage
import com.renvitec.net_ui.theme.MonitorTheme

class MonitorMainActivity : ComponentActivity() {



    @ExperimentalFoundationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off decor fitting lets content extend under the system bars, so insets must be
        // handled by the composables.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
        setContent {
            MonitorTheme {
                // 设置该根组件响应 insets 相关的参数
                ProvideWindowInsets {
                    // The activity itself is handed to the list page.
                    MonitorListPage(this)
                }
            }
        }
    }
}
