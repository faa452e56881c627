/*
 * Draws a TextView with a filled rounded background and a rounded outline behind its text. The
 * constructor reads stroke width, corner radius, stroke color and background color from the
 * BorderTextView styleable, fills in default padding and centers the text. onDraw then paints the
 * background, the outline and finally the text, all in one shared rectangle. The setters and
 * initCustomBlueStyle change the paints or fields after construction, and the setters call
 * invalidate so the next draw uses the new values.
 */
package com.renvitec.ui.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import com.renvitec.ui.R
import com.renvitec.ui.utils.dp
import com.renvitec.ui.utils.getColor
import com.renvitec.ui.utils.setTextSizeBySp

/**
 * 自定义带描边的TextView
 */
class BorderTextView : androidx.appcompat.widget.AppCompatTextView {
    /**
     * Outline paint; its stroke width must match the strokeWidth field so that the inset rectangle
     * in onDraw lines up with the drawn line.
     */
    private val mPaintStroke = Paint()
    private val mPaintBg = Paint()
    /**
     * Reused by every onDraw call, so drawing allocates no new rectangle.
     */
    private val mRectF = RectF()
    /**
     * Pixels; used both as the paint width and as the inset of the rounded rectangle.
     */
    private var strokeWidth: Int = 0
    private var cornerRadius: Int = 0
    private val mFollowTextColor: Boolean

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        val array = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView)
        strokeWidth = array.getDimensionPixelSize(R.styleable.BorderTextView_strokeWidth, DEFAULT_STROKE_WIDTH.dp())
        cornerRadius =
            array.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, DEFAULT_CORNER_RADIUS.dp())
        val strokeColor = array.getColor(R.styleable.BorderTextView_strokeColor, Color.TRANSPARENT)
        mFollowTextColor = array.getBoolean(R.styleable.BorderTextView_followTextColor, true)
        val bgColor = array.getColor(R.styleable.BorderTextView_backgroundColor, Color.TRANSPARENT)
        array.recycle()

        // A padding of 0 counts as unset and is replaced by the default, so zero padding cannot be
        // kept through this constructor; with no XML padding the view gets DEFAULT_LR_PADDING and
        // DEFAULT_TB_PADDING converted with dp().
        val paddingLeft = if (getPaddingLeft() == 0) DEFAULT_LR_PADDING.dp() else getPaddingLeft()
        val paddingRight =
            if (getPaddingRight() == 0) DEFAULT_LR_PADDING.dp() else getPaddingRight()
        val paddingTop = if (getPaddingTop() == 0) DEFAULT_TB_PADDING.dp() else getPaddingTop()
        val paddingBottom =
            if (getPaddingBottom() == 0) DEFAULT_TB_PADDING.dp() else getPaddingBottom()
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        gravity = (Gravity.CENTER)

        mPaintStroke.style = Paint.Style.STROKE
        mPaintStroke.isAntiAlias = true
        mPaintStroke.strokeWidth = strokeWidth.toFloat()
        mPaintStroke.color = strokeColor
        // The background paint keeps the default fill style, so it fills the rectangle rather than
        // outlining it.
        mPaintBg.color = bgColor

    }

    fun initCustomBlueStyle(fontSize: Float = 14f, colorId: Int = R.color.color_1492ff) {
        mPaintStroke.color = getColor(colorId)
        setTextColor(getColor(colorId))
        // Replaces the padding that the constructor chose with fixed values.
        setPadding(4.dp(), 1.dp(), 4.dp(), 3.dp())
        setTextSizeBySp(fontSize)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centered on the rectangle edge, so an inset of half its width keeps the
        // top and left of the line inside the view; for example, strokeWidth 2 gives left and top
        // of 1.
        mRectF.left = (strokeWidth * 0.5f)
        mRectF.top = (strokeWidth * 0.5f)
        mRectF.right = (measuredWidth - strokeWidth).toFloat()
        mRectF.bottom = (measuredHeight - strokeWidth).toFloat()

        canvas.drawRoundRect(
            mRectF,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            mPaintBg
        )
        // Background first, then outline, then the text from super, so the text sits above both
        // shapes.
        canvas.drawRoundRect(
            mRectF,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            mPaintStroke
        )
        super.onDraw(canvas)
    }

    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun setStrokeColor(strokeColor: Int) {
        mPaintStroke.color = strokeColor
        invalidate()
    }

    /**
     * The field and the paint are set together: onDraw uses the field for the rectangle and the
     * paint for the line.
     */
    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth
        mPaintStroke.strokeWidth = strokeWidth.toFloat()
        invalidate()
    }

    companion object {

        const val DEFAULT_STROKE_WIDTH = 1
        const val DEFAULT_LR_PADDING = 5f
        const val DEFAULT_TB_PADDING = 2f
        const val DEFAULT_CORNER_RADIUS = 4f
    }
}
