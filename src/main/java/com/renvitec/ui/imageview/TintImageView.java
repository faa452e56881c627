/*
 * Image view that can recolor everything it draws in a single tint color. With a nonzero tint, the
 * normal image is drawn into an offscreen layer. That layer is then filled with the tint using
 * SRC_IN, which keeps the tint only where the image has pixels, scaled by their alpha.
 */
package com.renvitec.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class TintImageView extends AppCompatImageView {


    private int mTintColor;

    public TintImageView(Context context) {
        super(context);
    }

    public TintImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TintImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Zero is both the field's default and fully transparent black, so it means no tint, and
        // drawing takes the plain path.
        if (mTintColor == 0) {
            super.onDraw(canvas);
            return;
        }
        // The separate layer makes SRC_IN combine the tint only with this view's image and not
        // with whatever the parent has already drawn underneath.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        super.onDraw(canvas);

        canvas.drawColor(mTintColor, PorterDuff.Mode.SRC_IN);


        // Restoring composites the tinted layer back onto the real canvas.
        canvas.restoreToCount(layerId);
    }

    public void setTintColor(int tintColor) {
        mTintColor = tintColor;
        // Triggers a redraw so the new color shows at once; passing 0 removes the tint.
        invalidate();

    }
}
