/*
 * Draws its image through a matrix made of two parts: a base fit that scales the image to fit
 * inside the view and centers it, and a user zoom-and-pan matrix applied on top. Pinching and
 * double tapping change the user scale within 1 to 4, and dragging pans only while the image is
 * zoomed. Each change ends in apply, which combines the two parts into the image matrix. Changing
 * the drawable or the view size rebuilds the base and drops any zoom.
 */
package com.renvitec.base.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、拖动与双击放大的图片 (1-4 倍), 用于看大图
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds only the user's zoom and pan relative to the fitted image, so its X scale is the zoom
     * factor.
     */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At scale 1 there is nothing to pan, so the drag is ignored.
                if (getCurrentScale() <= MIN_SCALE) return false;
                userMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles the zoom: from scale 1 it zooms to 2 around the tapped point,
                // and from any larger scale it goes back to 1.
                float target = getCurrentScale() > MIN_SCALE ? MIN_SCALE : 2f;
                zoomBy(target / getCurrentScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    /** 当前缩放倍数 (相对适配屏幕的大小) */
    public float getCurrentScale() {
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void resetZoom() {
        userMatrix.reset();
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The new scale is clamped to 1..4 and turned back into a relative factor. At scale 3, a
        // pinch factor of 2 gives a target of 4 and a factor of 4/3.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getCurrentScale() * factor));
        float f = target / getCurrentScale();
        userMatrix.postScale(f, f, focusX, focusY);
        // Reaching scale 1 resets the matrix, which clears any leftover pan and puts the image
        // back in its fitted place.
        if (target <= MIN_SCALE) userMatrix.reset();
        apply();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        fitBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    private void fitBase() {
        // Called from the super constructor before the fields are set.
        if (baseMatrix == null) return;
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // The smaller of the two ratios makes the whole image fit. A 2000x1000 image in a
            // 1000x1000 view gets a scale of 0.5 and is then moved down by 250 so it sits centered
            // vertically.
            float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        }
        userMatrix.reset();
        apply();
    }

    private void apply() {
        if (userMatrix == null) return;
        drawMatrix.set(baseMatrix);
        // postConcat applies the user matrix after the base fit, so zoom and pan act in view
        // coordinates on the fitted image.
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getCurrentScale() > MIN_SCALE) {
            // While zoomed, the view asks its parent not to intercept touches, so a drag pans the
            // image instead of scrolling the parent.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
