/*
 * Contract for the handlers: type lists the item type codes a handler serves, and buildItems
 * appends the items built for a component to a shared list. The action property defaults to null
 * and accepts defaults to false unless a handler overrides them.
 */
package com.renvitec.component.handler.spi

import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.entity.WebLink
import com.renvitec.component.provider.entity.ProviderItem

interface ComponentHandler {

    val action: WebLink?
        get() = null

    fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    )

    fun accepts(component: Component): Boolean {
        return false
    }

    val type: IntArray
}
