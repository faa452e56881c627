/*
 * Wraps a content drawable in an InsetDrawable inset by elevation on every side. Before drawing
 * the content, it paints a rounded rectangle blurred by that same radius, so the blur spills into
 * the inset ring. A negative elevation is treated as 0, which gives no inset and no shadow.
 */
package com.renvitec.ui.shadow.fanghai;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.annotation.NonNull;

import com.renvitec.ui.shadow.honghu.IDrawableHideMethod;

/**
 * 给背景加一圈阴影：内容缩进 elevation 像素，缩进区画模糊的圆角阴影（颜色 shadowColor，圆角 radius）
 */
public class ShadowDrawableWrapper extends InsetDrawable implements IDrawableHideMethod {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private final int elevation;

    protected ShadowDrawableWrapper(Drawable content, float radius, int elevation, int shadowColor) {
        super(content, Math.max(0, elevation));
        this.radius = radius;
        this.elevation = Math.max(0, elevation);
        shadowPaint.setColor(shadowColor);
        // Without an elevation the paint stays unblurred, and draw skips the shadow pass anyway.
        if (this.elevation > 0) shadowPaint.setMaskFilter(new BlurMaskFilter(this.elevation, BlurMaskFilter.Blur.NORMAL));
    }

    public static ShadowDrawableWrapper create(Drawable content, float radius, int elevation, int shadowColor) {
        return new ShadowDrawableWrapper(content, radius, elevation, shadowColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A shadowColor of 0 also skips the shadow pass.
        if (elevation > 0 && shadowPaint.getColor() != 0) {
            Rect b = getBounds();
            // Example: bounds 0,0,200,100 with elevation 8 give 8,8,192,92. That is the same area
            // the content is inset to, so only the blurred fringe shows around it.
            rect.set(b.left + elevation, b.top + elevation, b.right - elevation, b.bottom - elevation);
            canvas.drawRoundRect(rect, radius, radius, shadowPaint);
        }
        // The content is drawn last so it covers the interior of the shadow.
        super.draw(canvas);
    }

    @Override
    public boolean isProjected() {
        return false;
    }
}
