/*
 * Draws five stars from a score between 0 and 5. onMeasure asks for a row 14 dp high, and onDraw
 * draws each star in offPaint, then redraws it in onPaint clipped to its filled share. buildStar
 * rebuilds the single shared Path before each star is drawn.
 */
package com.renvitec.ui_library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五星评分（只读）：按分数点亮星星，支持半颗（按比例填充）
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float score;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(0xFFFFB400);
        offPaint.setColor(0xFFE5E5E5);
    }

    /** 分数，限定在 0~5 */
    public void setCurrentScore(float score) {
        // Out-of-range values are clamped, so 7 shows as 5 and -1 shows as 0.
        this.score = Math.max(0, Math.min(STAR_COUNT, score));
        invalidate();
    }

    public float getCurrentScore() {
        return score;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        // At density 2, size is 28 px and gap is 7, so the wanted width is 28 × 5 + 7 × 4 = 168
        // px.
        int gap = size / 4;
        setMeasuredDimension(resolveSize(size * STAR_COUNT + gap * (STAR_COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        // Stars are as wide as the view is high and are spaced so the last one ends at the right
        // edge: a 168 by 28 view puts them at 0, 35, 70, 105 and 140.
        float step = STAR_COUNT > 1 ? (getWidth() - size) / (STAR_COUNT - 1) : 0;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * step;
            buildStar(left, size);
            canvas.drawPath(star, offPaint);
            // A score of 3.5 fills stars 0 to 2 fully, star 3 to half its width, and star 4 not at
            // all.
            float fill = Math.max(0, Math.min(1, score - i));
            if (fill > 0) {
                int save = canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                canvas.drawPath(star, onPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        // Ten points 36 degrees apart, starting at the top, alternate between the outer radius and
        // an inner radius of 0.4 times it.
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(a)), y = (float) (cy + r * Math.sin(a));
            if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
