/*
 * Picasso transformation that redraws the whole source with corners of radius roundPx through a
 * bitmap shader. When borderWidth is non-zero, it also strokes a rounded border in borderColor.
 * key includes all three settings, so each combination is cached separately.
 */
package com.lorritor.support.rxintegration.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.ColorInt;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
    @ColorInt
    private int borderColor;
    private int borderWidth = 0;
    private int roundPx = 0;

    public RoundedTransformation(int roundPx) {
        this.roundPx = roundPx;
    }

    public RoundedTransformation(int borderWidth, @ColorInt int borderColor, int roundPx) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.roundPx = roundPx;
    }

    @Override
    public String key() {
        return "Rounded Key:\r\n" +
                "BorderWidth : [ " + borderWidth + " ]\r\n" +
                "BorderColor : [ " + borderColor + " ]\r\n" +
                "roundPx : [ " + roundPx + " ]";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // When createBitmap returns the source itself, the check below skips recycling it here,
        // and it is freed once after drawing through roundedBitmap.
        Bitmap roundedBitmap = Bitmap.createBitmap(source, 0, 0, width, height);

        Bitmap output = Bitmap.createBitmap(width, height, source.getConfig());

        if (roundedBitmap != source) {
            source.recycle();
        }

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(roundedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF r = new RectF(new Rect(0, 0, width, height));
        // The fill corner radius adds half the border width to match the outer edge of the border
        // stroke; roundPx 20 with borderWidth 6 gives a fill radius of 23.
        canvas.drawRoundRect(r, roundPx + borderWidth / 2, roundPx + borderWidth / 2, paint);

        if (borderWidth != 0) {
            Paint boderPaint = new Paint();
            boderPaint.setColor(borderColor);
            boderPaint.setAntiAlias(true);
            boderPaint.setStrokeWidth(borderWidth);
            boderPaint.setStyle(Paint.Style.STROKE);

            // The border rectangle is inset by half the stroke width so the centred stroke stays
            // inside the bitmap; width 6 on a 100x80 image gives a path from (3,3) to (97,77) with
            // radius 20.
            RectF rectBorder = new RectF(new Rect(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2));
            canvas.drawRoundRect(rectBorder, roundPx, roundPx, boderPaint);
        }

        roundedBitmap.recycle();
        return output;
    }
}
