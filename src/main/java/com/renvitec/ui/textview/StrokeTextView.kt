/*
 * Draws outlined text by stacking a second TextView under this one. The inner view paints the same
 * text with a stroke style in the stroke color, and this view then paints its normal fill on top.
 * The inner view is built from the same attributes and then kept in step by hand: onMeasure copies
 * the text and measures it with the same specs, onLayout gives it the same bounds, and
 * setLayoutParams forwards the params. It is drawn only through the draw call in onDraw.
 */
package com.renvitec.ui.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.renvitec.ui.R

@Deprecated("BorderTextView")
class StrokeTextView : TextView {
    private var outlineTextView: TextView? = null
    private val displayMetrics: DisplayMetrics
        get() {
            return resources.displayMetrics
        }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Created before init runs, because init writes the stroke paint and color into it.
        outlineTextView = TextView(context, attrs, defStyleAttr)
        //读取attr配置
        init(attrs)
    }


    private fun init(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        val strokeColor = array.getColor(R.styleable.StrokeTextView_stroke_color_wm, Color.WHITE)
        // Falls back to 2dp converted to pixels when the attribute is absent.
        val strokeWidth =
            array.getDimension(
                R.styleable.StrokeTextView_stroke_width_wm,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    displayMetrics
                )
            )
        val paint = outlineTextView?.paint
        paint?.strokeWidth = strokeWidth
        paint?.style = Paint.Style.STROKE
        outlineTextView?.setTextColor(strokeColor)
        // Copies the gravity this view received from its attributes during super construction;
        // later gravity changes are not copied.
        outlineTextView?.gravity = gravity
    }

    /**
     * draw the view
     */
    override fun onDraw(canvas: Canvas) {
        // The outline is drawn first, so the fill that super draws lies over it.
        outlineTextView?.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        outlineTextView?.layout(left, top, right, bottom)
    }

    /**
     * Measure view
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The text is synced here rather than on setText, so the outline shows new text only after
        // the next measure pass.
        val outlineText = outlineTextView?.text

        //Update outlineTextView's text
        if (outlineText == null || outlineText != text) {
            outlineTextView?.text = text
            postInvalidate()
        }
        //measure outlineTextView
        outlineTextView?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        outlineTextView?.layoutParams = params
    }

}
