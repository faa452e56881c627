/*
 * A RecyclerView whose measured height is limited to mMaxHeight pixels. The limit comes from this
 * view's own styleable attributes at construction, or from setMaxHeight. onMeasure runs the normal
 * RecyclerView measurement and then lowers the height only when it exceeds the limit. 0 leaves the
 * height unchanged.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.renvitec.ui.R

/**
 * 最大高度RecyclerView，可在xml中设置maxHeightDp、maxHeightPercentWindow、maxHeightOffset属性控制其最大高度显示
 */
class NewMaxHeightRecyclerView : RecyclerView {
    private var mMaxHeight = 0

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        var maxPercent = 0f
        var maxMaxHeight = 0
        var offset = 0
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.NewMaxHeightRecyclerView)
            maxPercent =
                a.getFloat(R.styleable.NewMaxHeightRecyclerView_maxHeightPercentWindow, 0f)
            // Pixel values are truncated from the dimension; a dp value becomes its pixel
            // equivalent for the current density.
            maxMaxHeight =
                a.getDimensionPixelOffset(R.styleable.NewMaxHeightRecyclerView_maxHeightDp, 0)
            offset =
                a.getDimensionPixelOffset(R.styleable.NewMaxHeightRecyclerView_maxHeightOffset, 0)
            a.recycle()
        }
        // maxHeightDp wins when positive. Otherwise ScreenUtils.getAppScreenHeight() times the percent minus the offset is
        // used, e.g. 2000 * 0.4 - 0 = 800. No attributes give 0, meaning unlimited.
        mMaxHeight = if (maxMaxHeight <= 0) (ScreenUtils.getAppScreenHeight() * maxPercent
                - offset).toInt() else maxMaxHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The layout manager measures items first; the clamp afterwards only changes this view's
        // reported height, so extra items are scrolled into view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mMaxHeight == 0) return
        val height = getMeasuredHeight()
        // For example, with a limit of 800, a measured 1200 becomes 800, while a measured 500 is
        // kept.
        if (mMaxHeight != 0 && height > mMaxHeight) {
            setMeasuredDimension(
                measuredWidth,
                mMaxHeight
            )
        }
    }

    /**
     * The value is in pixels and 0 means unlimited. Because no relayout is requested, callers must
     * trigger one for a visible change.
     */
    fun setMaxHeight(height: Int) {
        mMaxHeight = height
    }
}
