/*
 * Builds a rolling advertisement as one scrolling container whose children are one item per
 * function, typed by typeCode. The corner radius is stored on the container itself, not applied to
 * each child. The page background is applied before the children are added.
 */
package com.renvitec.component.handler

import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.ScrollItem
import com.renvitec.component.util.applyBackground
import com.renvitec.component.util.applyFunction

/**
 * 类说明 : 滚动横幅渲染
 */
class RollingRenderer : ComponentHandler {

    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_AD)

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        if (CollectionUtils.isEmpty(component.functions)) return
        val moreList = arrayListOf<ProviderItem>()
        val item = ScrollItem(
            component.title,
            "横幅",
            "",
            component.rollSpeedByInt,
            component.typeCode
        )
        item.children = moreList
        // The container holds the pixel border radius; the children built below get none.
        item.radius = component.borderRadiusToPx
        itemList.add(item)
        item.applyBackground(pageApp)
        // The early return guarantees at least one function, so the container always ends up with
        // children, added in function order.
        component.functions?.forEach { function ->
            moreList.add(
                applyFunction(
                    ProviderItem.type(component.typeCode),
                    function
                )
            )
        }
    }
}
