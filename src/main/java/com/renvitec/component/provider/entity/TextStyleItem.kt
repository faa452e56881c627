/*
 * Title row style that turns the align code into a view gravity and keeps the font size positive.
 */
package com.renvitec.component.provider.entity

import android.view.Gravity

/**
 * 富文本标题: 对齐方式与字号
 */
class TextStyleItem(type: Int) : ProviderItem(type) {
    /** 0 左, 1 居中, 2 右 */
    var align: Int? = null

    var fontSizeByPx: Float = 16f
        set(value) {
            // Zero or negative sizes, such as 0 or -3, become 16.
            field = if (value > 0) value else 16f
        }

    val gravity: Int
        get() = when (align) {
            1 -> Gravity.CENTER
            2 -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> Gravity.START or Gravity.CENTER_VERTICAL
        }
}
