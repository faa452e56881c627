/*
 * Holds composable lambdas used as button labels and icons by the monitor list screens, grouped in
 * nested objects named after the files that use them. Each is an object property, so one lambda
 * instance is created and reused wherever it is passed; two more labels sit at top level, internal
 * to the module.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvitec.lib_net_ui.R

/**
 * Composable lambda singletons of the monitor list composables,
 * one nested object per source file.
 */
object ComposableLambdas {
    /**
     * Shares its text and styling with MonitorListHostDialogKt.cancelButtonText; changing one does
     * not change the other.
     */
    object MonitorCoroutineDialogKt {
        /** Themed label: colour and text style follow MaterialTheme. */
        val cancelButtonText: @Composable RowScope.() -> Unit = {
            Text("取消", color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.button)
        }
    }

    object MonitorListAppBarKt {
        /**
         * Tinted with the theme's onPrimary colour; the null content description leaves the icon
         * unlabelled for accessibility services.
         */
        val navigationIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.ArrowBack, null, tint = MaterialTheme.colors.onPrimary)
        }

        /** Draws nothing. */
        val emptyContent: @Composable () -> Unit = {}

        /**
         * The RowScope receiver matches the content slot type of Material buttons, so these values
         * can be passed straight in as button content.
         */
        val searchButtonText: @Composable RowScope.() -> Unit = {
            Text("搜索")
        }
        val cancelButtonText: @Composable RowScope.() -> Unit = {
            Text("取消")
        }
        val moreIcon: @Composable () -> Unit = {
            Image(painterResource(R.drawable.ic_more), null)
        }
    }

    object MonitorListHostDialogKt {
        val cancelButtonText: @Composable RowScope.() -> Unit = {
            Text("取消", color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.button)
        }
        /**
         * The size modifier fixes the label's box at 20 by 20 dp whatever the text length.
         */
        val allButtonText: @Composable RowScope.() -> Unit = {
            Text("全部", Modifier.size(20.dp))
        }
    }

    object MonitorListDataDialogKt {
        val showSameUrlText: @Composable RowScope.() -> Unit = {
            Text("显示相同 url")
        }
    }

    object MonitorListDrawerKt {
        val addShortcutText: @Composable RowScope.() -> Unit = {
            Text("增加快捷入口", fontSize = 30.sp)
        }
    }
}

/**
 * 列表页 "清空" 按钮的内容
 */
internal val clearButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u6e05\u7a7a", color = Color.Black, fontSize = 20.sp)
}

/**
 * 列表为空时刷新按钮的内容
 */
internal val emptyRefreshButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u6570\u636e\u4e3a\u7a7a,\u70b9\u51fb\u5237\u65b0!!", fontSize = 30.sp)
}
