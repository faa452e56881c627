/*
 * Gathers the toolbar settings into one mutable object: style, colours, height, title, the left,
 * right, center and more items, bottom line, container id and background image. style starts as
 * NONE and every other field starts as null. toCustom mutates a config in place toward a NORMAL
 * toolbar with white title text, an optional white back arrow and an optional background colour.
 * It then returns the same instance for chaining.
 */
package com.renvitec.frame.toolbar

import android.text.TextUtils
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.renvitec.frame.R
import com.renvitec.frame.toolbar.style.ToolBarStyle
import com.renvitec.frame.utils.getColor
import com.renvitec.frame.utils.getDrawable

/**
 * @desc 工具栏配置
 */
class ToolBarConfig(

    var style: ToolBarStyle = ToolBarStyle.NONE,

    var backgroundColor: Int? = null,

    @ColorInt var statusBarColor: Int? = null,

    var height: Int? = null,

    var titleItem: TitleConfig? = null,

    var leftItem: ToolBarBackPop? = null,

    var rightItem: ToolBarBackPop? = null,

    var centerItem: ToolBarBackPop? = null,

    var moreItem: ToolBarBackPop? = null,

    var bottomLine: BottomLineConfig? = null,

    /**
     * 放置工具栏的容器 id, 默认 core_toolBar_container
     */
    var containerId: Int? = null,

    /**
     * 背景图片资源
     */
    var backgroundImage: Int? = null

)

/**
 * 配置普通标题paras
 * @param title 标题
 * @param customBackPop 是否自定义返回按钮
 * @param customToolBarBackGround 是否自定义背景颜色
 */
fun ToolBarConfig.toCustom(
    title: String = "",
    customBackPop: Boolean = false,
    customToolBarBackGround: Boolean = true
): ToolBarConfig {
    /**
     * This is set unconditionally, so even toCustom() with all defaults switches the style to
     * NORMAL.
     */
    style = ToolBarStyle.NORMAL
    /**
     * An empty title leaves any existing titleItem in place. A non-empty title replaces it
     * wholesale, dropping any earlier size, gravity or listener.
     */
    if (!TextUtils.isEmpty(title)) {
        titleItem = TitleConfig(
            text = title,
            textColor = getColor(R.color.white)
        )
    }
    /**
     * When false, whatever leftItem the config already had is kept.
     */
    if (customBackPop) {
        leftItem = createIconItem().apply {
            icon = getDrawable(R.mipmap.ic_back_arrow_white)
            // The width is fixed at 18dp converted to px, and the height stays null.
            width = SizeUtils.dp2px(18f)
            // Finishes whatever activity ActivityUtils.getTopActivity() returns at click time, not necessarily the one that
            // built this config.
            onClickListener = { ActivityUtils.getTopActivity().finish() }
        }
    }

    /**
     * With the default true, any earlier backgroundColor is overwritten. Pass false to keep it.
     */
    if (customToolBarBackGround) {
        backgroundColor = getColor(R.color.color_18A2FF)//background color
    }
    /**
     * Returns the receiver itself, not a copy.
     */
    return this
}
