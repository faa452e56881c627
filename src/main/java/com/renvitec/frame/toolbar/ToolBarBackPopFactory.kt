package com.renvitec.frame.toolbar

import com.renvitec.frame.toolbar.style.ToolBarViewStyle

/**
 * @desc 创建 图标 按钮
 */
fun createIconItem(): ToolBarBackPop = com.renvitec.frame.toolbar.ToolBarBackPop(viewStyle = ToolBarViewStyle.ICON)

/**
 * @desc 创建 文本 按钮
 */
fun createTextItem(): ToolBarBackPop = com.renvitec.frame.toolbar.ToolBarBackPop(viewStyle = ToolBarViewStyle.TEXT)
