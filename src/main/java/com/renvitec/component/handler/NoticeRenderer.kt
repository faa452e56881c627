/*
 * Builds an announcement as one scrolling container with fixed announcement labels and styleCode
 * 1. Its children are one plain item per function, typed by typeCode. The children get no radius
 * or background. The container gets a corner background using the component's border radius in
 * pixels.
 */
package com.renvitec.component.handler

import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.ScrollItem
import com.renvitec.component.util.applyCornerBackground
import com.renvitec.component.util.applyFunction

/**
 * 类说明 : 公告渲染
 */
class NoticeRenderer : ComponentHandler {

    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_ANNOUNCEMENT)

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {

        if (CollectionUtils.isEmpty(component.functions)) return
        val item = ScrollItem(
            "公告",
            "公告",
            "",
            component.rollSpeedByInt,
            component.typeCode
        )
        item.styleCode = 1
        val moreList = arrayListOf<ProviderItem>()
        item.children = moreList
        itemList.add(item)

        // The early return guarantees at least one function here, so each function becomes exactly
        // one child, kept in its original order.
        component.functions?.forEach { function ->
            moreList.add(
                applyFunction(
                    ProviderItem.type(component.typeCode),
                    function
                )
            )
        }

        // The corner background is applied after the container is in the output list and its
        // children are filled.
        item.applyCornerBackground(pageApp, component.borderRadiusToPx)
    }
}
