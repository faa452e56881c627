/*
 * Turns each function of a function-bar component into its own item, typed by the component's
 * typeCode. Each item takes the component's corner radius and a list background that depends on
 * its position. Returns without adding anything when functions is null or empty.
 */
package com.renvitec.component.handler

import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.applyFunction
import com.renvitec.component.util.applyListBackground
import com.renvitec.component.util.applyRadius

/**
 * 类说明 : 功能列表渲染
 */
class FunctionListRenderer : ComponentHandler {

    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_FUNCTION_BAR)

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        if (CollectionUtils.isEmpty(component.functions)) return

        val functions = component.functions!!
        // The size is read once and passed to every applyListBackground call; for three functions,
        // the items get positions 0, 1 and 2 out of 3.
        val count = functions.size
        functions.forEachIndexed { i, function ->
            val item = applyRadius(
                applyFunction(
                    ProviderItem.type(component.typeCode),
                    function
                ),
                component
            )
            item.applyListBackground(
                pageApp,
                component.borderRadiusToPx,
                i,
                count
            )
            itemList.add(item)
        }
    }
}
