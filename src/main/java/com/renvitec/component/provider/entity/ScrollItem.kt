package com.renvitec.component.provider.entity

/**
 * 滚动类组件 (横幅、公告、滚动横幅) 的一项, 其 children 为滚动的各页
 * @param rollSpeed 滚动间隔 (毫秒)
 */
class ScrollItem(
    title: String?,
    subTitle: String?,
    iconPath: String?,
    var rollSpeed: Int,
    type: Int
) : ProviderItem(title, subTitle, iconPath, null, type)
