/*
 * Turns ViewPager sideways. The transformer moves pages vertically, and touch events have their
 * coordinates swapped so that ViewPager's horizontal drag logic follows vertical drags. scrollAble
 * switches all paging by touch off.
 */
package com.renvitec.doctor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages move up and down (the hot-news ticker); swiping can be turned off.
 */
class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var scrollAble = true

    init {
        setPageTransformer(true) { page: View, position: Float ->
            page.translationX = page.width * -position
            page.translationY = page.height * position
        }
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun setScrollAble(scrollAble: Boolean) {
        this.scrollAble = scrollAble
    }

    /** Vertical moves read as horizontal ones, so ViewPager pages along them. */
    private fun swapXY(event: MotionEvent): MotionEvent {
        // Scales each axis to the other's length. In a 1080×300 view a touch at (0, 300) becomes
        // (1080, 0), so dragging up reads as dragging left.
        val x = event.x / width * height
        val y = event.y / height * width
        event.setLocation(y, x)
        return event
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When off, touches go on to the children and the pager never moves.
        if (!scrollAble) return false
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        // Swaps back, since the same event still travels on to the children.
        swapXY(ev)
        return intercepted
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollAble) return false
        return super.onTouchEvent(swapXY(ev))
    }
}
