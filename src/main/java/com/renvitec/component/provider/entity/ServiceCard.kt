/*
 * Data holder for a service notice card. The type label starts as an empty CardType rather than
 * null. Each row's value color starts as an empty string, while the other texts start as null.
 */
package com.renvitec.component.provider.entity

/** 服务通知卡片: 类型标签、标题、角标与若干键值行 */
class ServiceCard {
    var type: CardType = CardType()
    var title: String? = null
    var cornerMarkUrl: String? = null
    var jumpUrl: String? = null
    var items: List<KeyValue>? = null

    class CardType {
        var name: String? = null
        var backgroundColor: String? = null
    }

    class KeyValue {
        var key: String? = null
        var value: String? = null
        var valueColor: String = ""
    }
}
