/*
 * Rich text row holding HTML and a background color; a missing left or right margin becomes 0.
 */
package com.renvitec.component.provider.entity

/**
 * 富文本组件: HTML 内容、背景色与左右边距 (CSS 像素)
 */
class WebTextItem(
    val backgroundColor: String?,
    val content: String?,
    leftMargin: Int?,
    rightMargin: Int?,
    type: Int
) : ProviderItem(type) {
    val webLeftMargin: Int = leftMargin ?: 0
    val webRightMargin: Int = rightMargin ?: 0
}
