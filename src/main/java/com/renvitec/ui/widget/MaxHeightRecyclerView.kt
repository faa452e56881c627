/*
 * Caps its height by measuring with an AT_MOST spec of maxHeight, which replaces the height spec
 * from the parent. For example, on a 2000 px tall display the default cap is 1000 px.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 限制最大高度的 RecyclerView：内容超过 [maxHeight]（px，默认屏高的一半）时只显示这么高，其余滚动
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var maxHeight: Int = context.resources.displayMetrics.heightPixels / 2
        set(value) {
            field = value
            // Requests a new layout so the new cap takes effect at the next measure.
            requestLayout()
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
    }
}
