/*
 * Produces the same inset, blurred shadow as ShadowDrawableWrapper but returns true from
 * isProjected. Instances come only from create, because the constructor is private.
 */
package com.renvitec.ui.shadow.fanghai;

import android.graphics.drawable.Drawable;

/**
 * 同 {@link ShadowDrawableWrapper}，但按投影方式绘制（isProjected 为 true），阴影可画到父容器上
 */
public class ShadowDrawableProjectWrapper extends ShadowDrawableWrapper {

    private ShadowDrawableProjectWrapper(Drawable content, float radius, int elevation, int shadowColor) {
        super(content, radius, elevation, shadowColor);
    }

    public static ShadowDrawableProjectWrapper create(Drawable content, float radius, int elevation, int shadowColor) {
        return new ShadowDrawableProjectWrapper(content, radius, elevation, shadowColor);
    }

    @Override
    public boolean isProjected() {
        return true;
    }
}
