/*
 * A ReplacementSpan that draws its text range in its own paint inside a stroked rounded rectangle.
 * getSize measures the text with that paint and stores the width, and draw uses that width for the
 * rectangle's right edge, so getSize must run before draw.
 */
package com.renvitec.doctor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan

//圆角背景
class RoundedBackgroundSpan(
    private val mContext: Context,
    private var mPadding: Float,
    private var mMargin: RectF,
    private var cornerRadius: Float,
    private var textSize: Float,
    private val textColor: Int,
    private val borderSize: Float,
    private val borderColor: Int,
    private val textStyle: Typeface = Typeface.DEFAULT
) : ReplacementSpan() {

    /**
     * Written by getSize and read by draw; it stays 0 until the span has been measured.
     */
    private var width = 0
    private var textPaint: TextPaint
    private var borderPaint: Paint
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val fontMetrics = paint.fontMetrics
        val totalHeight = fontMetrics.descent - fontMetrics.ascent
        val textPaintFM = textPaint.fontMetrics
        val innerHeight = textPaintFM.descent - textPaintFM.ascent
        // Centres the span paint's ascent-to-descent box inside the host paint's box. For example,
        // host ascent -30 and descent 10, span ascent -15 and descent 5, and y = 100 give 100 +
        // (40 - 20) / 2 - 30 = 80.
        val svgTop = (y + (totalHeight - innerHeight) / 2f + fontMetrics.ascent)
        val rectF = RectF(
            x + mMargin.left + borderSize / 2,
            y + paint.ascent() + mMargin.top,
            x + width - mMargin.right,
            y + paint.descent() - mMargin.bottom
        )
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint)
        // The baseline continues that example: span top -16 and bottom 6 give 80 + (20 - 22) / 2 +
        // 16 = 95, and the text starts one padding inside the rectangle's left edge.
        canvas.drawText(
            text ?: "",
            start, end,
            rectF.left + mPadding,
            svgTop + (innerHeight - (textPaintFM.bottom - textPaintFM.top)) / 2f - textPaintFM.top,
            textPaint
        )
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // For example, padding 8, text width 40 and margins of 2 and 2 give 60. fm is left
        // unchanged, so the line height comes from the surrounding text.
        width = (mPadding * 2 + textPaint.measureText(text, start, end) + mMargin.left
                + mMargin.right).toInt()
        return width
    }

    init {
        // The border paint only strokes, so the rectangle is outlined and not filled; the span
        // paint takes its own size, colour and typeface instead of the host paint's.
        borderPaint = Paint()
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = borderColor
        borderPaint.isAntiAlias = true
        textPaint = TextPaint()
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
        textPaint.typeface = textStyle
    }
}
