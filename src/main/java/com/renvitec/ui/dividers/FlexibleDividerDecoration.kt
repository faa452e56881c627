package com.renvitec.ui.dividers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线的公共部分：颜色或图片、粗细、两端留白、最后一项是否画线
 */
abstract class FlexibleDividerDecoration(builder: Builder<*>) : RecyclerView.ItemDecoration() {
    /**
     * An explicit drawable wins over color. With neither set, a ColorDrawable of color 0 (fully
     * transparent) is used, so space is still reserved but nothing visible is drawn.
     */
    protected val drawable: Drawable = builder.drawable ?: ColorDrawable(builder.color)
    protected val size: Int = builder.size
    protected val marginStart: Int = builder.marginStart
    protected val marginEnd: Int = builder.marginEnd
    private val showLastDivider: Boolean = builder.showLastDivider

    protected fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return false
        // Without an adapter the count is 0, so only showLastDivider decides. Example: with 5
        // items, positions 0–3 get a divider, and position 4 gets one only if showLastDivider is
        // set.
        return showLastDivider || pos < (parent.adapter?.itemCount ?: 0) - 1
    }

    abstract fun offsets(outRect: Rect)
    abstract fun bounds(parent: RecyclerView, child: View): Rect

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Items without a divider reserve no space, which matches onDraw skipping them.
        if (hasDivider(parent, view)) offsets(outRect) else outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            drawable.bounds = bounds(parent, child)
            drawable.draw(c)
        }
    }

    /**
     * Each setter returns this cast to T so chained calls keep the subclass builder type. The cast
     * only holds when T is the subclass itself.
     */
    @Suppress("UNCHECKED_CAST")
    abstract class Builder<T : Builder<T>>(protected val context: Context) {
        internal var color: Int = 0
        internal var drawable: Drawable? = null
        internal var size: Int = 1
        internal var marginStart = 0
        internal var marginEnd = 0
        internal var showLastDivider = false

        fun color(color: Int): T = apply { this.color = color } as T
        fun colorResId(@ColorRes id: Int): T = color(ContextCompat.getColor(context, id))
        fun drawable(@DrawableRes id: Int): T = apply { drawable = ContextCompat.getDrawable(context, id) } as T
        fun size(px: Int): T = apply { size = px } as T
        fun sizeResId(@DimenRes id: Int): T = size(context.resources.getDimensionPixelSize(id))
        fun margin(start: Int, end: Int): T = apply { marginStart = start; marginEnd = end } as T
        fun marginResId(@DimenRes start: Int, @DimenRes end: Int): T =
            margin(context.resources.getDimensionPixelSize(start), context.resources.getDimensionPixelSize(end))
        fun showLastDivider(): T = apply { showLastDivider = true } as T
    }
}
