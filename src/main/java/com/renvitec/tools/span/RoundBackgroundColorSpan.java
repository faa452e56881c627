/*
 * Draws the span's text on a rounded rectangle filled with either a solid color or a diagonal
 * linear gradient. getSize and draw compute the same width, so the layout reserves exactly the box
 * that is painted. draw borrows the layout's Paint, changes its color, shader and text size, and
 * restores the color and size afterwards.
 */
package com.renvitec.tools.span;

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

import com.renvitec.tools.devices.Dp2pxUtils;

/**
 * @function 带圆角颜色span (圆角矩形背景)
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    /**
     * 背景颜色
     */
    private int bgColor;
    /**
     * 字体颜色
     */
    private int textColor;
    /**
     * 圆角大小
     */
    private int cornerRoundDp;

    private Context mCtx;

    /**
     * A gradientStartColor of 0 means no gradient, and in that case the end color is unused.
     */
    private int gradientStartColor = 0, gradientEndColor = 0;
    private int textLeftPadding = 0, txtTopPadding = 0, txtRightPadding = 0, txtBottomPadding = 0;

    public RoundBackgroundColorSpan(Context ctx, int color,
                                    int textColor, int cornerRoundDp,
                                    int textLeftPadding, int txtTopPadding, int txtRightPadding, int txtBottomPadding,
                                    @ColorInt int gradientStartColor, @ColorInt int gradientEndColor) {
        this.bgColor = color;
        this.textColor = textColor;
        this.cornerRoundDp = cornerRoundDp;
        this.textLeftPadding = textLeftPadding;
        this.txtRightPadding = txtRightPadding;
        this.txtTopPadding = txtTopPadding;
        this.txtBottomPadding = txtBottomPadding;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.mCtx = ctx;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int originColor = paint.getColor();

        float originTextSize = paint.getTextSize();

        // The box is as wide as the text plus the left and right padding, and reaches above top by
        // the top padding and below bottom by the bottom padding.
        RectF rectF = new RectF(x, top - Dp2pxUtils.toPx(mCtx, txtTopPadding), x + ((int) paint.measureText(text, start, end) + Dp2pxUtils.toPx(mCtx, textLeftPadding + txtRightPadding)), bottom + Dp2pxUtils.toPx(mCtx, txtBottomPadding));
        //渐变色 优先
        if (this.gradientStartColor != 0) {
            // Uses the same corners as rectF, so the gradient runs diagonally across the box;
            // stops at 0 and 0.9 with CLAMP keep the last tenth in the end color.
            LinearGradient mShader = new LinearGradient(x, top - Dp2pxUtils.toPx(mCtx, txtTopPadding), x + ((int) paint.measureText(text, start, end) + Dp2pxUtils.toPx(mCtx, textLeftPadding + txtRightPadding)), bottom + Dp2pxUtils.toPx(mCtx, txtBottomPadding),
                    new int[]{this.gradientStartColor, this.gradientEndColor},
                    new float[]{0f, 0.9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(mShader);
        } else {
            paint.setColor(this.bgColor);
        }

        canvas.drawRoundRect(rectF, Dp2pxUtils.toPx(mCtx, this.cornerRoundDp), Dp2pxUtils.toPx(mCtx, this.cornerRoundDp), paint);
        if (this.gradientStartColor != 0) {
            // Clears the shader so the text is not painted with the gradient; reset also clears
            // the other paint settings, which is why size and color are set again below.
            paint.reset();
        }

        // Text is drawn at 80% of the line's size while getSize measured it at full size, e.g. 100
        // px of text with 20 px of padding gets a 120 px box and about 80 px of drawn text.
        paint.setTextSize(originTextSize * 0.8f);
        paint.setColor(this.textColor);
        // y is the baseline, and the text starts after the left padding.
        canvas.drawText(text, start, end, x + Dp2pxUtils.toPx(mCtx, textLeftPadding), y, paint);

        paint.setColor(originColor);
        paint.setTextSize(originTextSize);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the vertical paddings do not enlarge the line, and the box is
        // drawn beyond its top and bottom.
        return (int) paint.measureText(text, start, end) + Dp2pxUtils.toPx(mCtx, textLeftPadding + txtRightPadding);
    }
}
