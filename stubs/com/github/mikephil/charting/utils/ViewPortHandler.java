// Stand-in for MPAndroidChart (not served): the chart's content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContent = new RectF();

    public void setContent(float left, float top, float right, float bottom) { mContent.set(left, top, right, bottom); }
    public RectF getContentRect() { return mContent; }
    public float contentLeft() { return mContent.left; }
    public float contentRight() { return mContent.right; }
    public float contentTop() { return mContent.top; }
    public float contentBottom() { return mContent.bottom; }
}
