/*
 * Gson-mapped page settings that hold the component list. Only the left and right paddings have
 * pixel getters; the top and bottom paddings stay in their stored unit.
 */
package com.renvitec.component.entity

import android.content.res.Resources
import com.google.gson.annotations.SerializedName

/**
 * 服务端配置的页面: 标题、背景色、边距与组件列表
 */
class PageAppDTO {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    /** 左右边距 (dp) */
    @SerializedName("leftPadding")
    var leftPadding: Int = 0

    @SerializedName("rightPadding")
    var rightPadding: Int = 0

    @SerializedName("topPadding")
    var topPadding: Int = 0

    @SerializedName("bottomPadding")
    var bottomPadding: Int = 0

    @SerializedName("components")
    var components: MutableList<Component>? = null

    val leftPaddingPx: Int
        get() = (leftPadding * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    val rightPaddingPx: Int
        get() = (rightPadding * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
