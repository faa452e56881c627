/*
 * Shared view helpers for component rows: image loading with a fallback, corner badges, color
 * parsing, row backgrounds and the twelve-column grid. Each background helper sets backGround on a
 * ProviderItem and returns that same item, so calls can be chained while a list is built.
 */
package com.renvitec.component.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.ui.drawable.RectangleDrawable
import com.renvitec.ui.widget.CornerMarkOrRedPointView

/** 组件网格的总列数, 各类型按 span 表占其中若干列 */
const val COMPONENT_GRID_SPAN = 12

/** 加载网络图片; 地址为空或失败时显示 defaultRes (为 0 时清空) */
fun ImageView.setImageUrlOrDefault(url: String?, defaultRes: Int = 0) {
    // An empty or null address skips Glide and shows the fallback directly, or clears the view
    // when the fallback is 0.
    if (TextUtils.isEmpty(url)) {
        if (defaultRes != 0) setImageResource(defaultRes) else setImageDrawable(null)
        return
    }
    val request = Glide.with(this).load(url)
    if (defaultRes != 0) {
        // The same resource serves as the placeholder while loading and as the error image.
        request.placeholder(defaultRes).error(defaultRes).into(this)
    } else {
        request.into(this)
    }
}

/** 按功能项显示角标: 图片角标优先, 其次数字角标, 再次红点 */
fun CornerMarkOrRedPointView.bindCornerMark(item: ProviderItem) {
    // Clears the view first, so a reused view drops any badge left from its previous item.
    removeAll()
    val number = item.numberSubscriptCount ?: 0
    val redDot = item.redDotSubscriptCount ?: 0
    // Null counts are read as 0. With a number of 3, a red dot of 1 and no image, only the number
    // 3 shows.
    when {
        !TextUtils.isEmpty(item.cornerMarkImageUrl) -> setCornerMarkUrl(item.cornerMarkImageUrl!!)
        number > 0 -> setNumberRedView(number)
        redDot > 0 -> setRedPoint()
    }
}

/** 颜色文本 (#RRGGBB / #AARRGGBB) 转颜色值, 空或非法时为默认色 */
fun String?.parseColorOrDefault(default: Int = Color.WHITE): Int {
    if (TextUtils.isEmpty(this)) return default
    // Color.parseColor throws IllegalArgumentException on text it cannot read, such as "#12345",
    // and the default is returned in that case.
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        default
    }
}

/** 白色圆角背景 */
fun createRoundDrawable(color: Int = Color.WHITE, radius: Int = 0): Drawable =
    RectangleDrawable(color, radius = radius)

/** 行背景取页面背景色 */
fun ProviderItem.applyBackground(pageApp: PageAppDTO): ProviderItem {
    // A missing or unreadable page color gives a transparent row.
    backGround = ColorDrawable(pageApp.backgroundColor.parseColorOrDefault(Color.TRANSPARENT))
    return this
}

/** 行背景为白色圆角卡片 */
fun ProviderItem.applyCornerBackground(pageApp: PageAppDTO, radius: Int): ProviderItem {
    radius.also { this.radius = it }
    backGround = RectangleDrawable(Color.WHITE, radius = radius)
    return this
}

/** 行背景为给定的 drawable, 没有时取页面背景色 */
fun applyDrawableBackground(item: ProviderItem, pageApp: PageAppDTO, drawable: Drawable?): ProviderItem {
    if (drawable == null) return item.applyBackground(pageApp)
    item.backGround = drawable
    return item
}

/** 列表中的一行: 首行圆上角, 末行圆下角, 共同组成一张白色卡片 */
fun ProviderItem.applyListBackground(pageApp: PageAppDTO, radius: Int, index: Int, count: Int): ProviderItem {
    // With 3 rows, row 0 rounds its top corners, row 2 rounds its bottom corners and row 1 has
    // none. A single row rounds all four corners.
    val top = if (index == 0) radius else 0
    val bottom = if (index == count - 1) radius else 0
    backGround = RectangleDrawable(
        Color.WHITE,
        leftTopRadius = top, rightTopRadius = top,
        rightBottomRadius = bottom, leftBottomRadius = bottom
    )
    // Every row except the last shows a divider.
    showDivider = index < count - 1
    return this
}

/**
 * 平铺的宫格子项: 以父组件的圆角作为自身卡片背景
 * @param parentIndex 父项下标, -1 表示没有父项
 */
fun ProviderItem.childApplyParentListener(
    pageApp: PageAppDTO,
    parentIndex: Int,
    radius: Int,
    position: Int,
    size: Int
): ProviderItem {
    this.radius = radius
    backGround = RectangleDrawable(Color.WHITE, radius = radius)
    return this
}

/** 组件列表的网格布局: 各类型所占列数取自 spanCounts, 未登记的占满一行 */
fun Context?.createGridLayoutManager(
    spanCounts: HashMap<Long, Int>,
    adapter: RecyclerView.Adapter<*>
): GridLayoutManager {
    val manager = GridLayoutManager(this, COMPONENT_GRID_SPAN)
    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Positions outside the adapter span the full width instead of looking up a type.
            if (position < 0 || position >= adapter.itemCount) return COMPONENT_GRID_SPAN
            // View types are keyed as Long. A type mapped to 3 fits 4 items in a 12-column row,
            // and an unlisted type takes all 12 columns.
            return spanCounts[adapter.getItemViewType(position).toLong()] ?: COMPONENT_GRID_SPAN
        }
    }
    return manager
}
