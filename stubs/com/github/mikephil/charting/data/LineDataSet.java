// Stand-in for MPAndroidChart (not served): one line's entries and its look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private List<Entry> mValues;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleHoleColor = Color.WHITE;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private float mCircleHoleRadius = 2f;
    private boolean mDrawCircleHole = true;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values != null ? values : new ArrayList<>();
        mLabel = label;
    }

    /**
     * Unlike MPAndroidChart, this does not recompute the set's min and max.
     */
    public void setValues(List<Entry> values) { mValues = values != null ? values : new ArrayList<>(); }
    public List<Entry> getValues() { return mValues; }
    public int getEntryCount() { return mValues.size(); }
    public Entry getEntryForIndex(int i) { return mValues.get(i); }
    public String getLabel() { return mLabel; }

    public void setAxisDependency(YAxis.AxisDependency d) { mAxisDependency = d; }
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setColor(int color) { mColor = color; }
    public int getColor() { return mColor; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public int getCircleColor() { return mCircleColor; }
    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }
    public int getCircleHoleColor() { return mCircleHoleColor; }
    public void setFillColor(int color) { mFillColor = color; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }
    /**
     * Kept as given; MPAndroidChart converts the width from dp to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Kept as given; MPAndroidChart converts the radius from dp to pixels.
     */
    public void setCircleRadius(float r) { mCircleRadius = r; }
    public float getCircleRadius() { return mCircleRadius; }
    /**
     * Kept as given; MPAndroidChart converts the hole radius from dp to pixels.
     */
    public void setCircleHoleRadius(float r) { mCircleHoleRadius = r; }
    public float getCircleHoleRadius() { return mCircleHoleRadius; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
}
