/*
 * Helpers for building display items: a blank spacer item with optional colour and per-corner
 * radii, a debug label for item types, and extensions that copy a Function's fields or a
 * Component's corner radius onto a ProviderItem. The extensions change the receiver and return it,
 * so calls can be chained. Each extension also gets a JvmName wrapper so Java code can call it as
 * a plain static method.
 */
package com.renvitec.component.util

import com.renvitec.component.entity.Component
import com.renvitec.component.entity.Function
import com.renvitec.component.provider.entity.ItemStyleEntity
import com.renvitec.component.provider.entity.ProviderItem

/**
 * 构建一个留白
 * */
fun createSpacerItem(
    height: Int,
    color: Int? = null,
    leftTopRadius: Int? = null,
    rightTopRadius: Int? = null,
    rightBottomRadius: Int? = null,
    leftBottomRadius: Int? = null
): ItemStyleEntity {
    // Null defaults leave colour and radii unset; for example, createSpacerItem(16) gives a plain
    // 16-high TYPE_BLANK item.
    return ItemStyleEntity(ProviderItem.TYPE_BLANK, height).apply {
        this.color = color
        this.leftTopRadius = leftTopRadius
        this.rightTopRadius = rightTopRadius
        this.rightBottomRadius = rightBottomRadius
        this.leftBottomRadius = leftBottomRadius
        this.color = color
    }
}


// 获取 Item 的调试标题
fun getItemTitle(type: Int, title: String?): String {
    val prefix: String? = when (type) {
        ProviderItem.TYPE_MAGIC_CUBE -> "魔方: $title"
        ProviderItem.TYPE_MAGIC_LEFT_ONE_RIGHT_TWO -> "Item: 左1右二"
        //标题
        ProviderItem.TYPE_CUSTOM_TITLE -> "标题: $title"
        ProviderItem.TYPE_MAGIC_SINGLE_TWO -> "Item: 一行两列"
        ProviderItem.TYPE_INFORMATION_ONE -> "新闻Item类型一:   $title"
        ProviderItem.TYPE_INFORMATION_TWO -> "新闻Item类型二:   $title"
        ProviderItem.TYPE_INFORMATION_THREE -> "新闻Item类型三   $title"
        //留白
        ProviderItem.TYPE_BLANK -> "辅助空白"
        else -> null
    }
    // Unlisted types fall back to the raw title, then to an empty string when that title is null.
    return prefix ?: title ?: ""
}

/**
 * 将 Function 内容拷贝到 ProviderItem
 */
fun ProviderItem.applyFunction(function: Function): ProviderItem {
    // Every field is overwritten with the function's value, nulls included, rather than merged
    // with what the item already holds.
    title = function.title
    subTitle = function.subTitle
    publishTime = function.publishTime
    linkUrl = function.linkUrl
    iconUrl = function.iconUrl
    cornerMarkImageUrl = function.cornerMarkImageUrl
    backgroundImageUrl = function.backgroundImageUrl
    numberSubscriptCount = function.numberSubscriptCount
    redDotSubscriptCount = function.redDotSubscriptCount
    description = function.description
    serviceOpen = function.serviceOpen
    code = function.code
    jumpType = function.jumpType
    jumpWxMiniAppId = function.jumpWxMiniAppId
    jumpWxMiniId = function.jumpWxMiniId
    return this
}

/**
 * The extension already compiles to a static applyFunction(ProviderItem, Function), so this
 * same-signature wrapper needs a different JVM name.
 */
@JvmName("applyFunctionTo")
fun applyFunction(item: ProviderItem, function: Function): ProviderItem = item.applyFunction(function)

/**
 * item 设置圆角,根据组件圆角属性统一指定圆角规格
 * @param component  组件
 */
fun ProviderItem.applyRadius(component: Component): ProviderItem {
    // 开启圆角才赋值
    if (component.borderRadiusEnabled > 0) {
        radius = component.borderRadiusToPx
    } else {
        // A borderRadiusEnabled of zero or below clears the radius, replacing any radius set
        // earlier.
        radius = 0
    }
    return this
}

@JvmName("applyRadiusTo")
fun applyRadius(item: ProviderItem, component: Component): ProviderItem = item.applyRadius(component)
