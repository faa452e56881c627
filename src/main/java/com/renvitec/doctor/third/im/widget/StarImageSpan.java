/*
 * Overrides only draw: it moves the drawable so that its centre lines up with the middle of the
 * font's ascent-to-descent band, not with the baseline.
 */
package com.renvitec.doctor.third.im.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the text line (the star before a starred conversation's name).
 */
public class StarImageSpan extends ImageSpan {

    public StarImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: ascent -30 and descent 8 put the text centre 11 pixels above the baseline y, so
        // a 20-pixel-tall drawable starts at y - 21.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
