/*
 * Draws a two-state switch as a pill with a white knob, toggled by taps or by toggleSwitch. The
 * state lives only in opened, and each real change redraws and notifies the state listener once.
 */
package com.renvitec.ui.switchview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * iOS 风格开关：点击切换开/关，[toggleSwitch] 直接设置状态
 */
class SwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var opened = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var onStateChanged: ((Boolean) -> Unit)? = null

    /**
     * Both colours are read only in onDraw, so a change shows on the next redraw.
     */
    var colorOn = Color.parseColor("#1492FF")
    var colorOff = Color.parseColor("#E5E5E5")

    init {
        isClickable = true
    }

    fun isOpened() = opened

    fun toggleSwitch(open: Boolean) {
        // Setting the current state again returns early, so neither a redraw nor the listener
        // runs.
        if (opened == open) return
        opened = open
        invalidate()
        onStateChanged?.invoke(opened)
    }

    fun setOnStateChangedListener(listener: ((Boolean) -> Unit)?) {
        onStateChanged = listener
    }

    /** 点击先切换状态，再交给点击监听，监听里读到的是新状态 */
    override fun performClick(): Boolean {
        // The toggle runs before super.performClick(), so a click listener already reads the new
        // state through isOpened().
        toggleSwitch(!opened)
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = resources.displayMetrics.density
        // Asks for 51 × 31 dp, which an exact or at-most size from the parent can override.
        setMeasuredDimension(
            resolveSize((51 * d).toInt(), widthMeasureSpec),
            resolveSize((31 * d).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        rect.set(0f, 0f, width.toFloat(), h)
        paint.color = if (opened) colorOn else colorOff
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        // The knob's radius is 2 px less than the track's half-height: at a height of 62 px it has
        // radius 29, centred at x 31 when off and at width − 31 when on.
        val r = h / 2 - 2
        canvas.drawCircle(if (opened) width - h / 2 else h / 2, h / 2, r, paint)
    }
}
