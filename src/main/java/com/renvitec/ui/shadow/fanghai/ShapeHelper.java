/*
 * Turns shape parameters into view backgrounds, outlines and shadow colors. createDrawable builds
 * a GradientDrawable with optional stroke, fill and per-corner radii, optionally inside a
 * RippleDrawable, and keeps recent results in a static 16-entry LRU cache keyed by an int hash of
 * the arguments. setShape installs that drawable directly, setWrapper and setWrapperProjected pass
 * it to ShadowDrawableWrapper or ShadowDrawableProjectWrapper, and the se methods choose between
 * them by API level.
 */
package com.renvitec.ui.shadow.fanghai;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;
import androidx.collection.LruCache;

import java.util.Objects;

public class ShapeHelper {

    /**
     * Shared by every caller across all views; lookups use only the int hash, so equal hashes
     * return the same Drawable instance.
     */
    private static final LruCache<Integer, Drawable> mLruCache = new LruCache<>(16);

    /**
     * radius must hold at least four values in lt, rt, rb, lb order; each is written twice because
     * setCornerRadii takes an x and y radius per corner, clockwise from top left. Elevation and
     * shadowColor only feed the cache key.
     */
    private static Drawable createDrawable(int borderWidth, int borderColor, int solidColor, int rippleColor, int elevation, int shadowColor,
                                           int... radius) {
        int hash = hashCode(borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius);
        Drawable result = mLruCache.get(hash);
        if (result == null) {
            GradientDrawable drawable = new GradientDrawable();
            // A zero width or transparent border skips the stroke; a dash width and gap of 0 draw
            // a solid line.
            if (borderWidth > 0 && borderColor != Color.TRANSPARENT) {
                drawable.setStroke(borderWidth, borderColor, 0, 0);
            }
            if (solidColor != Color.TRANSPARENT) {
                drawable.setColor(solidColor);
            }
            drawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1], radius[2], radius[2], radius[3], radius[3]});
            // From API 21 the shape becomes the ripple's content with no mask; on older versions
            // the ripple color has no effect.
            if (rippleColor != Color.TRANSPARENT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    result = new RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null);
                } else {
                    result = drawable;
                }
            } else {
                result = drawable;
            }
            mLruCache.put(hash, result);
        }
        return result;
    }

    private static int hashCode(int borderWidth, int borderColor, int solidColor, int rippleColor, int elevation, int shadowColor, int... radius) {
        return Objects.hash(borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius);
    }

    /**
     * On P and later setShape can color the platform shadow directly; earlier versions fall back
     * to the wrapper drawable.
     */
    public static void seShapeAndWrapper(View view, int borderWidth, int borderColor, int solidColor, int rippleColor, int elevation, int shadowColor, int... radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ShapeHelper.setShape(view, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius);
        } else {
            ShapeHelper.setWrapper(view, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius);
        }
    }

    public static void seShapeAndWrapperProjected(View view, int borderWidth, int borderColor, int solidColor, int rippleColor, int elevation, int shadowColor, int... radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ShapeHelper.setShape(view, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius);
        } else {
            ShapeHelper.setWrapperProjected(view, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius);
        }
    }

    /**
     * Shadow colors are set before the radius check, so a radius of 0 or less still colors the
     * shadow but sets no elevation, outline or clipping.
     */
    public static void setOutline(View view, final float radius, float elevation, int shadowColor) {
        if (shadowColor != Color.TRANSPARENT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.setOutlineAmbientShadowColor(shadowColor);
                view.setOutlineSpotShadowColor(shadowColor);
            }
        }
        if (radius <= 0) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    int w = view.getWidth();
                    int h = view.getHeight();
                    // Width and height are read when the outline is requested. For a 100x60 view,
                    // radius 50 meets both halves (50 and 30) and gives an oval; radius 40 gives a
                    // rounded rectangle.
                    if (radius >= w * 0.5d && radius >= h * 0.5f) {
                        outline.setOval(0, 0, w, h);
                    } else {
                        outline.setRoundRect(0, 0, w, h, radius);
                    }
                }
            });
            // Clips the view's content to the outline shape.
            view.setClipToOutline(true);
        }
    }

    public static void setShape(View view, int borderWidth, int borderColor, int solidColor, int rippleColor, int elevation, int shadowColor, int... radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
        }
        if (shadowColor != Color.TRANSPARENT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.setOutlineAmbientShadowColor(shadowColor);
                view.setOutlineSpotShadowColor(shadowColor);
            }
        }
        view.setBackground(createDrawable(borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius));
    }

    public static void setWrapper(View view, int borderWidth, int borderColor, int solidColor, int rippleColor, int elevation, int shadowColor, int... radius) {
        // Only the first corner radius reaches the wrapper, while the inner drawable keeps all
        // four.
        view.setBackground(ShadowDrawableWrapper.create(createDrawable(borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius), radius[0], elevation, shadowColor));
    }

    public static void setWrapperProjected(View view, int borderWidth, int borderColor, int solidColor, int rippleColor, int elevation, int shadowColor, int... radius) {
        view.setBackground(ShadowDrawableProjectWrapper.create(createDrawable(borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, radius), radius[0], elevation, shadowColor));
    }

}
