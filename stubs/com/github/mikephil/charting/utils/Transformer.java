// Stand-in for MPAndroidChart (not served): maps values into pixels of the content area.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler mViewPort;
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;

    public Transformer(ViewPortHandler viewPort) { mViewPort = viewPort; }

    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        // A zero or negative range becomes 1; MPAndroidChart sets an infinite scale to 0 instead.
        mXMin = xMin; mXRange = deltaX <= 0 ? 1f : deltaX; mYMin = yMin; mYRange = deltaY <= 0 ? 1f : deltaY;
    }

    public float pixelX(float x) {
        return mViewPort.contentLeft() + (x - mXMin) / mXRange * (mViewPort.contentRight() - mViewPort.contentLeft());
    }

    public float pixelY(float y) {
        return mViewPort.contentBottom() - (y - mYMin) / mYRange * (mViewPort.contentBottom() - mViewPort.contentTop());
    }

    public float valueX(float px) {
        return mXMin + (px - mViewPort.contentLeft()) / (mViewPort.contentRight() - mViewPort.contentLeft()) * mXRange;
    }
}
