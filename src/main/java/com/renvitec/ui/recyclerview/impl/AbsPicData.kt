package com.renvitec.ui.recyclerview.impl

/**
 * 图片列表的一项：[isAddItem] 为 true 时是"添加图片"占位项
 */
abstract class AbsPicData(val isAddItem: Boolean) {
    abstract fun getImageUrl(): String

    /** 网络图片（http/https）视为远程图片 */
    fun isRemote(): Boolean = getImageUrl().startsWith("http://") || getImageUrl().startsWith("https://")
}
