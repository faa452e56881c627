/*
 * Draws the scanner overlay. The framing square is recomputed from the view size on each draw, the
 * area outside it is dimmed, eight bars form the corners, and a 4-pixel laser line moves 6 pixels
 * down per frame. Each onDraw schedules a redraw of the frame area alone about 16 ms later, so the
 * line keeps moving while the view is drawn.
 */
package com.renvitec.base.third.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 扫码取景框: 四周半透明遮罩, 中间方框带四角与上下移动的扫描线
 */
public class ViewfinderView extends View {

    private static final long FRAME_DELAY = 16L;
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * getFramingRect overwrites and returns this same instance, so a caller that keeps the Rect
     * sees later changes.
     */
    private final Rect frame = new Rect();
    private int laserY = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint.setColor(Color.parseColor("#3A7BF6"));
        laserPaint.setColor(Color.parseColor("#3A7BF6"));
    }

    /** 取景框在本视图中的位置 */
    public Rect getFramingRect() {
        // The side is 65% of the shorter edge, centred horizontally, with the top gap set to a
        // third of the spare height. For example, 1080×1920 gives size 702, left 189 and top 406.
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 3;
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        Rect f = getFramingRect();
        canvas.drawRect(0, 0, w, f.top, maskPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, maskPaint);
        canvas.drawRect(f.right, f.top, w, f.bottom, maskPaint);
        canvas.drawRect(0, f.bottom, w, h, maskPaint);

        // Each corner arm is a twelfth of the frame side long and at least 4 px thick. A side of
        // 702 gives length 58 and thickness 11.
        int len = f.width() / 12;
        int thick = Math.max(4, len / 5);
        canvas.drawRect(f.left, f.top, f.left + len, f.top + thick, cornerPaint);
        canvas.drawRect(f.left, f.top, f.left + thick, f.top + len, cornerPaint);
        canvas.drawRect(f.right - len, f.top, f.right, f.top + thick, cornerPaint);
        canvas.drawRect(f.right - thick, f.top, f.right, f.top + len, cornerPaint);
        canvas.drawRect(f.left, f.bottom - thick, f.left + len, f.bottom, cornerPaint);
        canvas.drawRect(f.left, f.bottom - len, f.left + thick, f.bottom, cornerPaint);
        canvas.drawRect(f.right - len, f.bottom - thick, f.right, f.bottom, cornerPaint);
        canvas.drawRect(f.right - thick, f.bottom - len, f.right, f.bottom, cornerPaint);

        // The line restarts at the top when it is still at -1 before the first frame, lies outside
        // the frame, or would pass the bottom edge, so each sweep wraps.
        if (laserY < f.top || laserY > f.bottom - 4) laserY = f.top;
        canvas.drawRect(f.left + thick, laserY, f.right - thick, laserY + 4, laserPaint);
        laserY += 6;
        postInvalidateDelayed(FRAME_DELAY, f.left, f.top, f.right, f.bottom);
    }
}
