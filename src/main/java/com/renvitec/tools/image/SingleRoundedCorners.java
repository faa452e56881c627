/*
 * Glide bitmap transformation that center-crops the image to the requested size and then redraws
 * it with rounded top corners and square bottom corners. transform runs the crop first, so
 * roundCrop always works on a bitmap already sized outWidth by outHeight, and the radius fixed in
 * the constructor is applied to that result.
 */
package com.renvitec.tools.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.renvitec.tools.util.UIUtil;

import java.security.MessageDigest;

public class SingleRoundedCorners extends BitmapTransformation {

    /**
     * Per-instance radius, set by the constructor.
     */
    private float mRadius = 0.0f;
    private Context context;

    public SingleRoundedCorners(Context context) {
        // Defaults the rounding radius to 4 before it goes through UIUtil.dp2px.
        this(context, 4);
    }

    public SingleRoundedCorners(Context context, int roundingRadius) {
        mRadius = UIUtil.dp2px(context, roundingRadius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        // The output bitmap comes from Glide's pool at the cropped size; the shader paints the
        // source into it, so only the shapes drawn below decide which pixels are filled.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        // 下方区域以直角覆盖，只保留顶部圆角
        RectF bottomRect = new RectF(0f, 100, source.getWidth(), source.getHeight());
        // Must follow drawRoundRect: it reuses the same shader paint, so it repaints source pixels
        // over the rounded shape from y 100 down to the bottom edge.
        canvas.drawRect(bottomRect, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
