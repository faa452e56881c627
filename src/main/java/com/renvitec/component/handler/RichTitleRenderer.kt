/*
 * Produces one styled title item, only for components with a non-empty title, copying link, title,
 * subtitle, alignment and font size. When a background color is set, it builds a rounded rectangle
 * drawable from that color and hands it to applyDrawableBackground with the page. Otherwise null
 * is passed.
 */
package com.renvitec.component.handler

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.TextStyleItem
import com.renvitec.component.util.applyBackground
import com.renvitec.component.util.applyDrawableBackground
import com.renvitec.ui.drawable.createRectangleDrawable
import com.renvitec.component.util.parseColorOrDefault

/**
 * 类说明 : 富文本标题渲染
 */
class RichTitleRenderer : ComponentHandler {

    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_FUNCTION_TITLE)

    /**
     * Components without a title are rejected here. buildItems repeats the check, so a direct call
     * with an empty title also adds nothing.
     */
    override fun accepts(component: Component): Boolean {
        return !TextUtils.isEmpty(component.title)
    }

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        if (TextUtils.isEmpty(component.title)) {
            return
        }
        val titleItem = TextStyleItem(ProviderItem.TYPE_FUNCTION_TITLE)
        titleItem.linkUrl = component.linkUrl
        titleItem.title = component.title
        titleItem.subTitle = component.subtitle
        titleItem.align = component.align
        // The page background is applied first; applyDrawableBackground later receives both the
        // page and the optional drawable.
        titleItem.applyBackground(pageApp)
        titleItem.fontSizeByPx = component.fontSize

        var drawable: Drawable? = null
        if (!TextUtils.isEmpty(component.backgroundColor)) {
            // Any exception while parsing the color or creating the drawable is swallowed and
            // drawable stays null, so a bad color string takes the same path as no color.
            try {
                val color = component.backgroundColor.parseColorOrDefault()
                val radius = component.borderRadiusToPx
                // The drawable is filled with the one parsed color, and its radius is the pixel
                // border radius as a Float; for example, 8 becomes 8.0f.
                drawable = createRectangleDrawable(intArrayOf(color), radius = radius.toFloat())
            } catch (ignored: Exception) {
            }
        }

        applyDrawableBackground(titleItem, pageApp, drawable)
        itemList.add(titleItem)
    }
}
