/*
 * Holds four composable lambdas, each drawing one fixed Chinese label, as single values created
 * once when the object loads and reused by every caller.
 */
package com.renvitec.net_ui.detail.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Button labels of the PostMan dialog; each follows the current theme's colour and button style.
 */
object ComposableSingletonsPostManDialogKt {

    /**
     * Shows 文本 (text); the RowScope receiver matches the content slot of a Material Button, so the
     * lambda can be passed there directly.
     */
    val textButtonText: @Composable RowScope.() -> Unit = {
        Text("文本", color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.button)
    }

    /**
     * Shows 二维码 (QR code).
     */
    val qrCodeButtonText: @Composable RowScope.() -> Unit = {
        Text("二维码", color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.button)
    }

    /**
     * Shows 复制 (copy).
     */
    val copyButtonText: @Composable RowScope.() -> Unit = {
        Text("复制", color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.button)
    }

    /**
     * Shows 取消 (cancel).
     */
    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text("取消", color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.button)
    }
}
