/*
 * Draws a run of text as a rounded tag. getSize reserves the text width plus horizontal padding,
 * and draw fills a rounded rectangle with either a flat colour or a left-to-right gradient. It
 * then draws the text at 80% of the paint's size in textColor. Padding and corner values are
 * stored in dp and converted with SizeUtils.dp2px on every draw. The caller's Paint gets its
 * colour and text size restored afterwards.
 */
package com.renvitec.doctor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 圆角矩形的 {@link ReplacementSpan}. 可以替换 Span 的显示方式.
 */
public class RoundedTagSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;
    /**
     * Stores the dp value; it is converted to pixels each time the tag is drawn.
     */
    private int cornerRadius;
    /**
     * A gradientStart of 0 selects the flat backgroundColor, so a colour int of 0 cannot serve as
     * a gradient start.
     */
    private int gradientStart = 0;
    private int gradientEnd = 0;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;

    public RoundedTagSpan(Context context, int backgroundColor, int textColor, int cornerRadiusDp,
                          int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,@ColorInt int gradientStart, @ColorInt int gradientEnd) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadiusDp;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        int oriColor = paint.getColor();
        float oriTextSize = paint.getTextSize();
        // The width matches getSize. Example: 40px of text with paddingLeft and paddingRight of
        // 4dp each at density 2 gives 40 + 16 = 56px. The text is measured at full size but drawn
        // at 80%, so it fills less than this width.
        float width = (int) paint.measureText(text, start, end) + SizeUtils.dp2px((paddingLeft + paddingRight));
        // The rectangle extends past the line's top and bottom by the vertical padding. getSize
        // leaves fm unchanged, so the line height does not grow to fit it.
        RectF rect = new RectF(x, top- SizeUtils.dp2px((paddingTop)), x + width, bottom+ SizeUtils.dp2px((paddingBottom)));
        if (this.gradientStart != 0) {// 背景渐变设置
            LinearGradient gradient = new LinearGradient(x, top- SizeUtils.dp2px((paddingTop)), x + width, bottom+ SizeUtils.dp2px((paddingBottom)),
                    new int[] {this.gradientStart, this.gradientEnd}, new float[] {0, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }else{
            paint.setColor(backgroundColor);
        }
        canvas.drawRoundRect(rect, SizeUtils.dp2px((cornerRadius)),
                SizeUtils.dp2px( (cornerRadius)), paint);
        if (this.gradientStart != 0) {// 重置为画笔初始效果
            // reset removes the shader so the text is not drawn with the gradient. It also clears
            // every other setting of the shared Paint, and only colour and text size are put back
            // below.
            paint.reset();
        }
        paint.setTextSize(oriTextSize * 0.8f);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + SizeUtils.dp2px((paddingLeft)), y, paint);
        paint.setColor(oriColor);
        paint.setTextSize(oriTextSize);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {

        return (int) paint.measureText(text, start, end) + SizeUtils.dp2px((paddingLeft + paddingRight));
    }
}
