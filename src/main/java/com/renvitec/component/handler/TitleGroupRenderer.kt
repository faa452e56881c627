/*
 * Emits two items for an activity-recommend component: a header row from the title and subtitle
 * with the page background, then a group item whose children are one item per function. The group
 * and its children are both typed by styleCode, and only the group gets the component's corner
 * radius.
 */
package com.renvitec.component.handler

import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.applyBackground
import com.renvitec.component.util.applyFunction
import com.renvitec.component.util.applyRadius

/**
 * 类说明 : 标题组件渲染器
 */
class TitleGroupRenderer : ComponentHandler {

    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_ACTIVITY_RECOMMEND)

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        // With no functions, not even the header row is added.
        if (CollectionUtils.isEmpty(component.functions)) return
        val titleItem = ProviderItem(component.title, component.subtitle, "", null, -1000)
        titleItem.applyBackground(pageApp)
        itemList.add(titleItem)

        val moreList = arrayListOf<ProviderItem>()
        // A null styleCode falls back to 0 here and for every child, so the group and its children
        // always share one type.
        val groupItem = applyRadius(ProviderItem.type(component.styleCode ?: 0), component)
        groupItem.children = moreList
        component.functions!!.forEach { function ->
            moreList.add(
                applyFunction(
                    ProviderItem.type(component.styleCode ?: 0),
                    function
                )
            )
        }
        // The group is appended after the header, so the header always comes before it in the
        // output.
        itemList.add(groupItem)
    }

}
