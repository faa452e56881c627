/*
 * Turns a component's function entries into grid items whose layout is chosen by styleCode. For
 * styles 1000, 1001, 1002, 1003 and 1007, it first appends one container item to itemList. It then
 * fills that container's children while iterating the functions, and style 1001 groups them into
 * rows of four. Styles 1004, 1005 and 1006 each add every function directly as a top-level item
 * with childApplyParentListener applied, and any other style adds them plainly.
 */
package com.renvitec.component.handler

import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.applyCornerBackground
import com.renvitec.component.util.applyFunction
import com.renvitec.component.util.applyRadius
import com.renvitec.component.util.childApplyParentListener

class GridComponentHandler : ComponentHandler {

    override val type: IntArray get() {
        return intArrayOf(ProviderItem.TYPE_MAGIC_CUBE)
    }

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        // With no functions nothing is added, not even an empty container.
        if (CollectionUtils.isEmpty(component.functions)) {
            return
        }
        // A null styleCode becomes 0, which matches no container branch and falls to the else
        // branch in the loop below.
        val styleCode = component.styleCode ?: 0
        val children = ArrayList<ProviderItem>()
        // The container is added before its children are filled. This still works because it holds
        // a reference to the same children list that the loop appends to.
        when (styleCode) {
            //政务经典
            1000, 1007 -> {
                val gridTypeStyle = ProviderItem.Companion.type(ProviderItem.TYPE_MAGIC_SINGLE_FOUR)
                gridTypeStyle.children = children
                gridTypeStyle.applyCornerBackground(pageApp, component.borderRadiusToPx)
                itemList.add(gridTypeStyle)
            }
            //政务国卫
            1001 -> {
                val gridTypeStyle = ProviderItem.Companion.type(ProviderItem.TYPE_MAGIC_SINGLE_FOUR_SLIDE)
                gridTypeStyle.children = children
                gridTypeStyle.applyCornerBackground(pageApp, component.borderRadiusToPx)
                itemList.add(gridTypeStyle)
            }
            //线框
            1002 -> {
                val gridTypeStyle = ProviderItem.Companion.type(ProviderItem.TYPE_MAGIC_TOP_TWO_BOTTOM_THREE)
                gridTypeStyle.children = children
                gridTypeStyle.applyRadius(component)
                itemList.add(gridTypeStyle)
            }
            //填充
            1003 -> {
                val gridTypeStyle = ProviderItem.Companion.type(ProviderItem.TYPE_MAGIC_LEFT_ONE_RIGHT_TWO)
                gridTypeStyle.children = children
                gridTypeStyle.applyRadius(component)
                itemList.add(gridTypeStyle)
            }
        }
        val functions = component.functions
        val keepRow = ProviderItem.Companion.type(ProviderItem.TYPE_MAGIC_CUBE)
        // For style 1001 this points at the row currently being filled. Position 0 always starts a
        // new row, so the first row never reuses this initial list.
        var rowChildren = ArrayList<ProviderItem>()
        keepRow.children = rowChildren
        val factory = ProviderItem.Companion
        for ((position, function) in functions!!.withIndex()) {
            // The style code itself is used as the item type for each function item. Styles 1000
            // and 1007 build a separate cube child instead.
            val parent = factory.type(styleCode).applyFunction(function)
            when (styleCode) {
                //政务经典
                1000, 1007 -> {
                    val childParent = factory.type(ProviderItem.TYPE_MAGIC_CUBE)
                    childParent.applyFunction(function)
                    children.add(childParent)
                }
                //政务国卫
                1001 -> {
                    //1 * 4 行
                    if (position % 4 == 0) {
                        val row = factory.type(ProviderItem.TYPE_MAGIC_CUBE)
                        rowChildren = ArrayList()
                        row.children = rowChildren
                        children.add(row)
                    }
                    rowChildren.add(parent)
                    parent.applyCornerBackground(pageApp, component.borderRadiusToPx)
                }
                //线框
                1002 -> {
                    // Each cell takes the component's pixel radius directly, while the container
                    // got its radius through applyRadius.
                    parent.radius = component.borderRadiusToPx
                    children.add(parent)
                }
                //填充
                1003 -> {
                    parent.radius = component.borderRadiusToPx
                    children.add(parent)
                }
                //中心阴影
                1004 -> {
                    // Adding before or after configuring makes no difference, since the list keeps
                    // a reference to the same object that is then mutated.
                    itemList.add(parent)
                    parent.childApplyParentListener(pageApp, -1, component.borderRadiusToPx, position, functions.size)
                }
                //右上角+符号样式组件
                1005 -> {
                    parent.childApplyParentListener(pageApp, -1, component.borderRadiusToPx, position, functions.size)
                    itemList.add(parent)
                }
                //三级列表满屏
                1006 -> {
                    // Passes 0 where styles 1004 and 1005 pass -1, and also applies the component
                    // radius.
                    parent.childApplyParentListener(pageApp, 0, component.borderRadiusToPx, position, functions.size)
                            .applyRadius(component)
                    itemList.add(parent)
                }
                else -> {
                    itemList.add(parent)
                }
            }

        }
    }
}
