/*
 * Registers for TYPE_OTHER and builds nothing, so such components add no items. It keeps the
 * interface default accepts of false.
 */
package com.renvitec.component.handler

import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem

class PlaceholderHandler : ComponentHandler {
    override val type: IntArray get() {
        return intArrayOf(ProviderItem.TYPE_OTHER)
    }

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {

    }
}
