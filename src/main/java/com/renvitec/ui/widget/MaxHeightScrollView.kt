/*
 * A ScrollView whose height is capped at mMaxHeight pixels. The cap is derived once from XML
 * attributes in init, or replaced later through setMaxHeight. onMeasure lets ScrollView measure
 * normally, then only shrinks the result. A value of 0 disables the cap.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.blankj.utilcode.util.ScreenUtils
import com.renvitec.ui.R

/**
 * 最大高度ScrollView，可在xml中设置maxHeightDp、maxHeightPercentWindow、maxHeightOffset属性控制其最大高度显示
 */
class MaxHeightScrollView : ScrollView {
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
            val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
            // The percent multiplies the screen height directly, so 0.5 means half of it.
            maxPercent = a.getFloat(R.styleable.MaxHeightScrollView_maxHeightPercentWindow, 0f)
            maxMaxHeight =
                a.getDimensionPixelOffset(R.styleable.MaxHeightScrollView_maxHeightDp, 0)
            offset = a.getDimensionPixelOffset(R.styleable.MaxHeightScrollView_maxHeightOffset, 0)
            a.recycle()
        }
        // An explicit maxHeightDp wins. Otherwise the cap is ScreenUtils.getAppScreenHeight() times the percent minus the
        // offset, e.g. 2000 * 0.5 - 100 = 900. With no attributes the result is 0, meaning no cap.
        mMaxHeight = if (maxMaxHeight <= 0) (ScreenUtils.getAppScreenHeight() * maxPercent
                - offset).toInt() else maxMaxHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measuring normally first means the children are laid out at full size; the clamp only
        // lowers this view's own height, and the rest stays reachable by scrolling.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mMaxHeight == 0) return
        val height = measuredHeight
        if (mMaxHeight != 0 && height > mMaxHeight) {
            // Only a taller result is replaced, so content shorter than the cap keeps its natural
            // height.
            setMeasuredDimension(
                measuredWidth,
                mMaxHeight
            )
        }
    }

    /**
     * Takes pixels, and 0 removes the cap. No layout is requested here, so the new value applies
     * from the next measure pass.
     */
    fun setMaxHeight(height: Int) {
        mMaxHeight = height
    }
}
