/*
 * Gson-mapped description of one server-configured page component, with its style, spacing,
 * function items and rich text. Two computed properties convert stored units for views: the corner
 * radius from dp to pixels, and the roll interval from seconds to milliseconds. childComponent is
 * kept out of JSON by @Transient.
 */
package com.renvitec.component.entity

import android.content.res.Resources
import com.google.gson.annotations.SerializedName

/**
 * 页面中的一个组件 (服务端配置): 类型、样式、间距、功能项等; 子组件由 parentId 指向父组件, 解析时挂到 childComponent
 */
class Component {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("parentId")
    var parentId: String? = null

    @SerializedName("typeCode")
    var typeCode: Int = 0

    @SerializedName("styleCode")
    var styleCode: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("showName")
    var showName: Int? = null

    @SerializedName("linkUrl")
    var linkUrl: String? = null

    @SerializedName("hasMore")
    var hasMore: Int? = null

    @SerializedName("moreUrl")
    var moreUrl: String? = null

    /** 标题对齐: 0 左, 1 居中, 2 右 */
    @SerializedName("align")
    var align: Int? = null

    @SerializedName("fontSize")
    var fontSize: Float = 0f

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    /** 圆角开关, 大于 0 时开启 */
    @SerializedName("borderRadiusEnabled")
    var borderRadiusEnabled: Int = 0

    /** 圆角 (dp) */
    @SerializedName("borderRadius")
    var borderRadius: Int = 0

    @SerializedName("topMargin")
    var topMargin: Int = 0

    @SerializedName("bottomMargin")
    var bottomMargin: Int = 0

    @SerializedName("blankHeight")
    var blankHeight: Int = 0

    /** 滚动间隔 (秒) */
    @SerializedName("rollSpeed")
    var rollSpeed: Int = 0

    @SerializedName("functions")
    var functions: List<Function>? = null

    @SerializedName("doctorInfoSources")
    var doctorInfoSources: List<Int>? = null

    @SerializedName("richTextComponent")
    var richTextComponent: RichTextDTO? = null

    /** 解析时挂上的子组件 */
    @Transient
    var childComponent: MutableList<Component> = ArrayList()
        get() {
            // Gson 不经构造函数创建时字段为 null
            @Suppress("SENSELESS_COMPARISON")
            if (field == null) field = ArrayList()
            return field
        }

    val borderRadiusToPx: Int
        get() = (borderRadius * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** 滚动间隔 (毫秒), 未配置时 3 秒 */
    val rollSpeedByInt: Int
        get() = if (rollSpeed > 0) rollSpeed * 1000 else 3000
}
