/*
 * Draws an emoji drawable inline in text, centred vertically between the line's top and bottom.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An emoji picture in text, centred on the line.
 */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // Saving and restoring the canvas keeps the translation from shifting whatever is drawn
        // after this span.
        canvas.save();
        // For top 0, bottom 60 and a drawable 40px high, transY is 0 + (60 - 40) / 2 = 10.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
