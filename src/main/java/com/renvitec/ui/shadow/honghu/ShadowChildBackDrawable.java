/*
 * Meant as a container's background. On each draw it may fill its bounds with
 * parentBackgroudColor, then walks the visible children of attachedParentView. For each child it
 * paints a blurred shadow rectangle followed by a white rounded card at the child's current
 * position. Nothing is stored per child: positions, including translation, are read live, so the
 * drawable shows new child positions only when it is redrawn. Each setter invalidates so the next
 * frame uses the new value, and with no attached parent only the fill is drawn.
 */
package com.renvitec.ui.shadow.honghu;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 作为父容器（如横向列表）的背景：在每个可见子 View 后面画一块带阴影的圆角卡片，
 * 阴影向外扩散 spread 像素、向下偏移 shadowOffsetY 像素。
 */
public class ShadowChildBackDrawable extends Drawable implements IDrawableHideMethod {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint parentPaint = new Paint();
    private final RectF rect = new RectF();
    private int childCornerRadius;
    private int shadowColor = 0x20808199;
    private int spread;
    private int shadowOffsetY;
    /**
     * A value of 0 means no background fill.
     */
    private int parentBackgroudColor;
    private ViewGroup attachedParentView;

    public ShadowChildBackDrawable(Context context) {
        cardPaint.setColor(0xffffffff);
    }

    public int getChildCornerRadius() { return childCornerRadius; }
    public void setChildCornerRadius(int childCornerRadius) { this.childCornerRadius = childCornerRadius; invalidateSelf(); }
    public int getShadowColor() { return shadowColor; }
    public void setShadowColor(int shadowColor) { this.shadowColor = shadowColor; invalidateSelf(); }
    public int getSpread() { return spread; }
    public void setSpread(int spread) { this.spread = spread; invalidateSelf(); }
    public int getShadowOffsetY() { return shadowOffsetY; }
    public void setShadowOffsetY(int shadowOffsetY) { this.shadowOffsetY = shadowOffsetY; invalidateSelf(); }
    public ViewGroup getAttachedParentView() { return attachedParentView; }
    public void setAttachedParentView(ViewGroup attachedParentView) { this.attachedParentView = attachedParentView; invalidateSelf(); }
    public void setParentBackgroudColor(int color) { this.parentBackgroudColor = color; invalidateSelf(); }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (parentBackgroudColor != 0) {
            parentPaint.setColor(parentBackgroudColor);
            canvas.drawRect(getBounds(), parentPaint);
        }
        ViewGroup parent = attachedParentView;
        if (parent == null) return;
        shadowPaint.setColor(shadowColor);
        // The mask filter is rebuilt on every draw from the current spread. With spread 0 the
        // shadow is an unblurred rectangle the size of the card, shifted down by shadowOffsetY.
        shadowPaint.setMaskFilter(spread > 0 ? new BlurMaskFilter(spread, BlurMaskFilter.Blur.NORMAL) : null);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Invisible and gone children get neither a shadow nor a card.
            if (child.getVisibility() != View.VISIBLE) continue;
            // Translation is added so cards follow moving children rather than staying at their
            // layout slot.
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            // Example: spread 10 and offset 4, with a child at 100,50 sized 200x80, give a shadow
            // of 90,44,310,144 and a card of 100,50,300,130.
            rect.set(left - spread, top - spread + shadowOffsetY, left + child.getWidth() + spread,
                    top + child.getHeight() + spread + shadowOffsetY);
            canvas.drawRoundRect(rect, childCornerRadius, childCornerRadius, shadowPaint);
            rect.set(left, top, left + child.getWidth(), top + child.getHeight());
            // The card is painted after the shadow so it hides the shadow's centre.
            canvas.drawRoundRect(rect, childCornerRadius, childCornerRadius, cardPaint);
        }
    }

    @Override
    public boolean isProjected() {
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is applied to the shadow and card paints; the parent fill paint keeps its own
        // alpha.
        shadowPaint.setAlpha(alpha);
        cardPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        cardPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shadow blur and rounded corners leave see-through
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
