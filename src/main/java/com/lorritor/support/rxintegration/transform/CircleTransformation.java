/*
 * Picasso transformation that crops the source to its centred square and draws it as a filled
 * circle through a bitmap shader. When borderWidth is non-zero, it also strokes a border in
 * borderColor. key includes both border settings, so Picasso caches each combination separately.
 */
package com.lorritor.support.rxintegration.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.ColorInt;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    @ColorInt
    private int borderColor;
    private int borderWidth = 0;

    public CircleTransformation() {
    }

    public CircleTransformation(int borderWidth, @ColorInt int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public String key() {
        return "Circle Key:\r\n" +
                "BorderWidth : [ " + borderWidth + " ]\r\n" +
                "BorderColor : [ " + borderColor + " ]";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A 300x200 source gives size 200 and offsets x 50, y 0, so 50 pixels are cut from each
        // side.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap output = Bitmap.createBitmap(size, size, source.getConfig());

        // createBitmap can return the source itself, so the source is recycled here only if a new
        // square was made; the square is recycled after drawing.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);

        if (borderWidth != 0) {
            Paint boderPaint = new Paint();
            boderPaint.setColor(borderColor);
            boderPaint.setAntiAlias(true);
            boderPaint.setStrokeWidth(borderWidth);
            boderPaint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on its path, so the radius is pulled in by half the width:
            // size 200 and width 5 give a path radius of 100 - 2 = 98, and the stroke spans about
            // 95.5 to 100.5.
            canvas.drawCircle(r, r, r - borderWidth / 2, boderPaint);
        }

        squaredBitmap.recycle();
        return output;
    }
}
