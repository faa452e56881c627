/*
 * Converts a component's rich text payload into one WebTextItem. The item carries the background
 * colour, content, left and right margins and the component's type code, and is appended to the
 * item list.
 */
package com.renvitec.component.handler

import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.WebTextItem

class RichTextHandler : ComponentHandler {
    /**
     * Overrides the interface default, accepting every component.
     */
    override fun accepts(component: Component): Boolean {
        return true
    }

    override val type: IntArray get() {
        return intArrayOf(ProviderItem.TYPE_RICH_TEXT)
    }

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        // When richTextComponent is null, let yields null and run is skipped, so no item is added.
        component.richTextComponent?.let {
            WebTextItem(
                it.backgroundColor,
                it.content,
                it.leftMargin,
                it.rightMargin,
                component.typeCode
            )
        }?.run(itemList::add)
    }
}
