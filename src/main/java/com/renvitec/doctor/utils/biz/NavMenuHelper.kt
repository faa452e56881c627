/*
 * Turns the menu actions for the native navigation bar into the list to show: for the pop type all
 * actions collapse under one icon, and otherwise the list passes through unchanged.
 */
package com.renvitec.doctor.utils.biz

import com.renvitec.base.entity.JsBridgeInfo

/**
 * 原生导航按钮构建 Helper
 */
object NavMenuHelper {

    /** 根据不同的展现类型构建对应的数据 */
    fun buildMenus(showType: String?, menus: List<JsBridgeInfo.Nav.Action>?): List<JsBridgeInfo.Nav.Action>? {
        val type = showType.takeIf { !it.isNullOrEmpty() } ?: "list"
        return when (type) {
            // 只展示一个 icon 如果有多个 menu。则将 menu list 设置到 childMenus 中
            "pop" -> {
                // The single entry carries the real actions as its children.
                val label = JsBridgeInfo.Nav.Action()
                label.icon = "more"
                label.isInterceptShowPop = true
                label.childMenus = menus
                label.callback = ""
                mutableListOf(label)
            }

            // 正常状态
            "list" -> menus

            // 数值不符合。正常展示
            else -> menus
        }
    }

}
