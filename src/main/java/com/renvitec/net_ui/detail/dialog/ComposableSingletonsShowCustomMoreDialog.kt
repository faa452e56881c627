/*
 * Holds composable lambdas for the level-choice dialog, two themed button labels and a notice row,
 * each created once when the object loads.
 */
package com.renvitec.net_ui.detail.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsShowCustomMoreDialogKt {

    /**
     * Shows 取消 (cancel).
     */
    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text("取消", color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.button)
    }

    /**
     * Same as cancelButtonText apart from the label.
     */
    val confirmButtonText: @Composable RowScope.() -> Unit = {
        Text("确定", color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.button)
    }

    /** The notice row shown above the level choices. */
    val deepLevelNotice: @Composable () -> Unit = {
        Row {
            // Sets no colour or style, so it takes the surrounding defaults; it asks the user to
            // reopen the page after confirming a new default level.
            Text("修改默认打开层级(为了加速显示)，点击确认后请重新找开页面")
        }
    }
}
