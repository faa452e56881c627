package com.renvitec.ui.imageview.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * 圆角图片：按 [radius]（px）裁剪四角，0 为直角
 */
open class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val clipPath = Path()
    private val rect = RectF()

    var radius: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setImageUrl(url: String?) {
        Glide.with(this).load(url).into(this)
    }

    override fun onDraw(canvas: Canvas) {
        // A non-positive radius skips clipping entirely and draws a plain image.
        if (radius <= 0) {
            super.onDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        // Save and restore confine the clip to this draw, so later drawing on the same canvas is
        // not clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
