/*
 * ProviderItem with a set height, plus an optional color and four optional per-corner radii that
 * are all null by default.
 */
package com.renvitec.component.provider.entity

class ItemStyleEntity(type: Int, height: Int) : ProviderItem(type, height) {
    var color: Int? = null
    var leftTopRadius: Int? = null
    var rightTopRadius: Int? = null
    var leftBottomRadius: Int? = null
    var rightBottomRadius: Int? = null
}
