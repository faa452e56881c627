/*
 * Holds the mutable settings of one toolbar item, such as icon or text, colours, size, margins,
 * click handler and visibility, tagged by its ToolBarViewStyle. The single constructor takes the
 * style plus the common settings. wrapContent, rightMargin, backgroundColor, background and
 * visibility are not constructor parameters, so they keep their initial values until assigned
 * afterwards. A TEXT style switches wrapContent on during construction.
 */
package com.renvitec.frame.toolbar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.renvitec.frame.toolbar.style.ToolBarViewStyle

/**
 * @desc 工具栏上的 控件
 */
class ToolBarBackPop {

    /**
     * 控件风格
     */
    var viewStyle: ToolBarViewStyle

    /**
     * 资源
     */
    var icon: Drawable? = null
    /**
     * 文字
     */
    var text: String? = ""

    /**
     * 文字颜色
     */
    var textColor: Int? = null

    /**
     * 文字大小 px
     */
    var textSize: Float? = null

    /**
     * 资源 色值
     */
    var iconColor: Int? = null

    /**
     * 选中 图标
     */
    var pressedIcon: Drawable? = null

    /**
     * 缩放类型
     */
    var scaleType: ImageView.ScaleType? = null

    /**
     * 内边距
     */
    var padding: Int = 0

    /**
     * 是否可点击
     */
    var clickable: Boolean = false

    /**
     * 宽
     */
    var width: Int? = null

    /**
     * 高
     */
    var height: Int? = null

    /**
     * 外边距
     */
    var margin: Int? = null

    /**
     * Receives the clicked View. The clickable flag is stored separately, and this class never
     * derives one from the other.
     */
    var onClickListener: ((View) -> Unit)? = null

    /**
     * 宽度自适应 (否则为与高等宽的方形); 文字控件默认自适应
     */
    var wrapContent: Boolean = false

    /**
     * 右外边距, 仅用于右侧第一个控件
     */
    var rightMargin: Int? = null

    /**
     * 背景色 / 背景
     */
    var backgroundColor: Int? = null
    var background: Drawable? = null

    /**
     * Holds a View visibility constant, for example View.GONE to hide the item.
     */
    var visibility: Int = View.VISIBLE

    /**
     * Only viewStyle must be given. Every other argument defaults to the property's declared
     * initial value, so an omitted argument leaves that property as it started.
     */
    constructor(viewStyle: ToolBarViewStyle,
                icon: Drawable? = null,
                text: String? = "",
                textColor: Int? = null,
                textSize: Float? = null,
                iconColor: Int? = null,
                pressedIcon: Drawable? = null,
                scaleType: ImageView.ScaleType? = null,
                padding: Int = 0,
                clickable: Boolean = false,
                width: Int? = null,
                height: Int? = null,
                margin: Int? = null,
                onClickListener: ((View) -> Unit)? = null) {
        // viewStyle has no initializer, so it must be assigned here for the constructor to
        // compile.
        this.viewStyle = viewStyle
        this.icon = icon
        this.text = text
        this.textColor = textColor
        this.textSize = textSize
        this.iconColor = iconColor
        this.pressedIcon = pressedIcon
        this.scaleType = scaleType
        this.padding = padding
        this.clickable = clickable
        this.width = width
        this.height = height
        this.margin = margin
        this.onClickListener = onClickListener
        // The value comes from the style rather than from an argument: createTextItem() yields
        // true and createIconItem() yields false. Callers may still overwrite it later because it
        // is a var.
        this.wrapContent = viewStyle == ToolBarViewStyle.TEXT
    }
}
