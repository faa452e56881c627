/*
 * Adds one spacer item per blank component, sized by the component's blankHeight, to separate
 * neighbouring sections.
 */
package com.renvitec.component.handler

import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.createSpacerItem

/**
 * 类说明 : 留白,间隔渲染
 */
class BlankRenderer : ComponentHandler {
    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_BLANK)

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        // The other component fields are not read; only blankHeight decides what is added.
        itemList.add(createSpacerItem(component.blankHeight))
    }
}
