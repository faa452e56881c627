/*
 * Enables a 40 dp vertical fading edge (120 px at density 3) and reports zero strength for the
 * bottom edge, so only the top edge fades.
 */
package com.renvitec.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 只在顶部渐隐的 RecyclerView（如直播间聊天列表），底部边缘不渐隐
 */
class FadingEdgeTopRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength((40 * resources.displayMetrics.density).toInt())
    }

    override fun getBottomFadingEdgeStrength(): Float = 0f
}
