/*
 * Turns a count into a red badge: setRedPointText picks the text, sizes the view from the oneWidth
 * and twoWidth dp fields, and shows or hides it. The width setters only take effect on the next
 * setRedPointText call.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 红点数字角标：一位数为 oneWidth（dp）的圆，两位及以上为 twoWidth（dp）宽的胶囊，超过 99 显示 99+；
 * 数量不大于 0 时隐藏
 */
class RedPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Widths in dp, converted with the screen density on each setRedPointText call; oneWidth is
     * also the badge height.
     */
    private var oneWidth = 16
    private var twoWidth = 24

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        includeFontPadding = false
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF4D4F"))
            cornerRadius = 100 * resources.displayMetrics.density
        }
    }

    fun setOneWidth(dp: Int) {
        oneWidth = dp
    }

    fun setTwoWidth(dp: Int) {
        twoWidth = dp
    }

    /** 字号（sp） */
    fun setTextSize(sp: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    fun setRedPointText(count: Int) {
        if (count <= 0) {
            visibility = View.GONE
            return
        }
        val text = if (count > 99) "99+" else count.toString()
        val d = resources.displayMetrics.density
        // At density 3, count 7 gives 48 px wide; 42, or 120 shown as 99+, gives 72 px; the height
        // is 48 px either way.
        val w = ((if (text.length == 1) oneWidth else twoWidth) * d).toInt()
        layoutParams?.let {
            it.width = w
            it.height = (oneWidth * d).toInt()
            layoutParams = it
        } ?: run {
            // With no layout params yet, the size goes into the minimum width and height, so it
            // still holds once the view is laid out.
            minWidth = w
            minHeight = (oneWidth * d).toInt()
        }
        this.text = text
        visibility = View.VISIBLE
    }

    /** 文本形式的数量；不是数字时原样显示 */
    fun setRedPointText(count: String?) {
        // " 12 " takes the numeric path, "-3" hides the badge, and other non-blank text such as
        // "new" is shown without resizing.
        val n = count?.trim()?.toIntOrNull()
        if (n != null) {
            setRedPointText(n)
        } else if (count.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            text = count
            visibility = View.VISIBLE
        }
    }
}
