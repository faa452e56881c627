package com.renvitec.net_ui.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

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
