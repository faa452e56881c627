/*
 * Draws two translucent white sine-like waves filling the view below a baseline, and scrolls them
 * sideways while running. onSizeChanged sets the wave geometry from the view size, and setRunning
 * posts a Handler loop that advances both offsets every 30 ms and asks for a redraw. onDraw then
 * rebuilds one shared Path per wave from those offsets. The second wave moves 1.5 times as fast,
 * so the two shapes drift against each other. Both waves use the same semi-transparent paint, so
 * where they overlap the fill looks denser.
 */
package com.renvitec.doctor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class BezerWave extends View {

    private Path wavePath = new Path();
    private Paint paint = new Paint();

    private float offset1;
    private float speed;

    private float offset2;

    private float waveWidth;

    private float waveAmplitude;

    private float baseline;

    private float viewHeight;

    private Handler handler;
    private Runnable animationRunnable;

    public BezerWave(Context context) {
        this(context, null);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.625, 30 dp gives
     * 78.75 + 0.5 = 79.25, so 79 px.
     */
    public int dpToPx(Context context, float dp)

    {
        return (int) (0.5F + dp * context.getResources().getDisplayMetrics().density);
    }

    public void setRunning(boolean isRunning) {
        if (isRunning) {
            if (handler == null) {
                handler = new Handler();
            }
            if (animationRunnable == null) {
                // The runnable is created once and re-posts itself, so the loop runs until
                // setRunning(false) clears the handler's queue.
                animationRunnable = new Runnable() {
                    @Override
                    public void run() {
                        offset1 += speed;
                        offset2 += speed * 1.5f;
                        // One full wave (a crest plus a trough) spans 4 * waveWidth, which equals
                        // the view width, so wrapping to 0 there leaves the drawn shape unchanged
                        // and the scroll has no visible jump.
                        if (offset1 >= waveWidth * 4) {
                            offset1 = 0;
                        }
                        if (offset2 >= waveWidth * 4) {
                            offset2 = 0;
                        }
                        postInvalidate();
                        handler.postDelayed(this, 30);
                    }
                };
            }
            handler.postDelayed(animationRunnable, 30);
        } else if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        wavePath.reset();


        // The closed shape runs from -offset to 8 * waveWidth - offset, two view widths long; with
        // offset below 4 * waveWidth its right end never comes inside the view. For example, w =
        // 400 gives waveWidth 100, and offset 399 still reaches x = 401.
        wavePath.moveTo(8 * waveWidth - offset1, viewHeight);
        wavePath.lineTo(-offset1, viewHeight);
        wavePath.lineTo(-offset1, baseline);

        // Each pair of quadTo calls makes one period: the control point above the baseline bends
        // the curve into a crest, and the one below bends it into a trough.
        wavePath.quadTo(1f * waveWidth - offset1, baseline - waveAmplitude * 1, 2f * waveWidth - offset1, baseline);
        wavePath.quadTo(3f * waveWidth - offset1, baseline + waveAmplitude * 1, 4f * waveWidth - offset1, baseline);
        wavePath.quadTo(5f * waveWidth - offset1, baseline - waveAmplitude * 1, 6f * waveWidth - offset1, baseline);
        wavePath.quadTo(7f * waveWidth - offset1, baseline + waveAmplitude * 1, 8f * waveWidth - offset1, baseline);

        wavePath.close();
        canvas.drawPath(wavePath, paint);

        wavePath.reset();
        wavePath.moveTo(8 * waveWidth - offset2, viewHeight);
        wavePath.lineTo(-offset2, viewHeight);
        wavePath.lineTo(-offset2, baseline);

        wavePath.quadTo(1f * waveWidth - offset2, baseline - waveAmplitude * 1, 2f * waveWidth - offset2, baseline);
        wavePath.quadTo(3f * waveWidth - offset2, baseline + waveAmplitude * 1, 4f * waveWidth - offset2, baseline);
        wavePath.quadTo(5f * waveWidth - offset2, baseline - waveAmplitude * 1, 6f * waveWidth - offset2, baseline);
        wavePath.quadTo(7f * waveWidth - offset2, baseline + waveAmplitude * 1, 8f * waveWidth - offset2, baseline);

        wavePath.close();
        canvas.drawPath(wavePath, paint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        // Dividing the width by four makes each half-wave (one quadTo) a quarter of the view, so
        // one full period spans exactly the view's width.
        waveWidth = w * 1.0f / 4;
        waveAmplitude = dpToPx(getContext(), 30f);
        // The baseline sits at 65% of the height, so the filled area covers roughly the lower
        // third of the view, plus the crests.
        baseline = h * 0.65f;
    }

    public BezerWave(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezerWave(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(0xaaffffff);

        // Each 30 ms tick moves the first wave 5 dp and the second 7.5 dp.
        speed = dpToPx(context, 5f);
    }

}
