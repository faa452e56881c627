package com.renvitec.ui.popupwindow.custom

/**
 *
 * Description:   通用  上拉下拉 列表 popup 数据实体
 *
 */


interface ICustomListUpDownEntity {
    /**
     * Gets the popup's selectedTag, which may be null; true marks this row as selected.
     */
    fun isCurrentSelected(item: Any?): Boolean
    fun getShowText():String
}
