/*
 * Draws a bitmap clipped to a rounded rectangle with a drop shadow, for an animated success
 * effect. init reads image, shadow, inset and corner settings from XML attributes, and builds the
 * drawing objects only when an image resource is given. onDraw then composites the rounded
 * rectangle and the bitmap in an offscreen layer. The overridden setTranslationY does not move the
 * view: it stores the offset and redraws, which pushes the rectangle top and the bitmap top down
 * inside the view's own bounds.
 */
package com.renvitec.doctor.views.assistant.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvitec.doctor.R;

/**
 * 小微成功动画View
 */
public class AssistantAnimView extends View {
    /**
     * Current vertical offset in pixels, set only through setTranslationY; 0 means the drawing
     * fills the full height.
     */
    private int translateY;
    private int paddingLeft;        //左边距离
    private int paddingTop;         //顶部距离
    private int paddingRight;       //右边距离
    private int paddingBottom;      //底部距离
    private int cornerRadius;       //圆角
    private Bitmap bitmap;
    private Paint paint;            //画笔
    private Paint strokePaint;      //描边画笔
    private RectF bounds;           //圆角矩形区域
    private Rect srcRect;           //原始高度
    private Rect dstRect;           //过程高度
    private PorterDuffXfermode xfermode;

    public AssistantAnimView(Context context) {
        super(context);
        init(context, null);
    }

    public AssistantAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AssistantAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("NewApi")
    public AssistantAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        // Without attributes no image can be configured, so the drawing fields stay null and
        // onDraw draws nothing.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AssistantAnimView);
        int imgId = ta.getResourceId(1, 0);
        // 描边颜色读取后未使用
        ta.getColor(0, Color.WHITE);
        int shadowColor = ta.getColor(7, 0);
        int shadowRadius = ta.getDimensionPixelSize(10, 0);
        int shadowDx = ta.getDimensionPixelSize(8, 0);
        int shadowDy = ta.getDimensionPixelSize(9, 0);
        paddingLeft = ta.getDimensionPixelSize(3, 0);
        paddingTop = ta.getDimensionPixelSize(5, 0);
        paddingRight = ta.getDimensionPixelSize(4, 0);
        paddingBottom = ta.getDimensionPixelSize(2, 0);
        cornerRadius = ta.getDimensionPixelSize(6, 0);
        ta.recycle();
        // With no image resource the drawing objects stay null, so onDraw skips.
        if (imgId == 0) {
            return;
        }

        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        bitmap = BitmapFactory.decodeResource(getResources(), imgId);
        srcRect = new Rect();
        dstRect = new Rect();

        // The whole bitmap is always the source; only the destination shrinks.
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Shadow layers on shapes render only in software on many Android versions, so hardware
        // acceleration is turned off for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (paint == null || bounds == null || dstRect == null || srcRect == null || bitmap == null) {
            return;
        }
        // An offscreen layer keeps SRC_IN from blending with whatever the parent already drew.
        int sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        bounds.set(paddingLeft, translateY + paddingTop, width - paddingRight, height - paddingBottom);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        // SRC_IN keeps bitmap pixels only where the rounded rectangle was drawn, which clips the
        // image to its corners.
        paint.setXfermode(xfermode);

        // Example: height 300 and translateY 100 give a 200-pixel-tall destination, so the full
        // bitmap is squeezed into the lower two thirds.
        dstRect.set(0, translateY, width, height);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        // The mode is reset here so the next frame's rounded rectangle draws normally.
        paint.setXfermode(null);

        canvas.restoreToCount(sc);
    }

    @Override
    public void setTranslationY(float translationY) {
        // Compares the stored int with the float, then truncates fractions when storing. super is
        // not called, so the layout position is unchanged.
        if (translateY == translationY) {
            return;
        }
        translateY = (int) translationY;
        invalidate();
    }
}
