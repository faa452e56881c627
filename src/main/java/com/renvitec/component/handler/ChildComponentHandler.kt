/*
 * Builds one workbench container item from a component's nested child components. The children are
 * wrapped in a fresh PageAppDTO, run through DataParseManager.formatData, and the resulting list
 * becomes the container's children. When showName is positive, a custom title item is put at the
 * front of that list.
 */
package com.renvitec.component.handler

import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.DataParseManager
import com.renvitec.component.util.applyBackground

class ChildComponentHandler(private val dataParseManager: DataParseManager) : ComponentHandler {
    /**
     * Overrides the interface default of false, so this handler accepts every component.
     */
    override fun accepts(component: Component): Boolean {
        return true
    }

    override val type: IntArray get() {
        return intArrayOf(ProviderItem.TYPE_ROLE_WORKBENCH)
    }

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        val childPageAppDTO = PageAppDTO()
        childPageAppDTO.components = component.childComponent
        val record = dataParseManager.formatData(childPageAppDTO)
        val categoryItem = ProviderItem.Companion
            .type(ProviderItem.TYPE_ROLE_WORKBENCH)
            .applyBackground(pageApp)

        (record.first as? ArrayList<ProviderItem>)?.let { categoryItem.children = it }

        // A null showName counts as 0, so no title is added.
        if ((component.showName ?: 0) > 0) {
            val mTitleItem = ProviderItem(
                component.title,
                "",
                "",
                null,
                ProviderItem.TYPE_CUSTOM_TITLE
            )
            // The title's background comes from the child page DTO, not from the outer pageApp the
            // container uses.
            mTitleItem.applyBackground(childPageAppDTO)
            (categoryItem.children as ArrayList<ProviderItem>).add(0, mTitleItem)
        }
        itemList.add(categoryItem)
    }
}
