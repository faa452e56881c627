/*
 * Builds a banner as one scrolling container whose children are one item per function. Each child
 * is typed by typeCode and takes the component's corner radius. The container is appended to the
 * output first, then its children list is filled, and the page background is applied last.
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
import com.renvitec.component.util.applyRadius

/**
 * 类说明 : 横幅渲染
 */
class HorizontalBannerRenderer : ComponentHandler {

    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_BANNER)

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {

        if (CollectionUtils.isEmpty(component.functions)) return
        val moreList = arrayListOf<ProviderItem>()
        // The container takes the component title, a fixed banner label, the roll speed from
        // rollSpeedByInt and the component's type code.
        val item = ScrollItem(
            component.title,
            "横幅",
            "",
            component.rollSpeedByInt,
            component.typeCode
        )
        item.children = moreList
        itemList.add(item)
        component.functions!!.forEach { function ->
            moreList.add(
                applyRadius(
                    applyFunction(
                        ProviderItem.type(component.typeCode),
                        function
                    ),
                    component
                )
            )
        }

        // Only the container gets the page background; the children get only the radius.
        item.applyBackground(pageApp)
    }

}
