// Stand-in for MPAndroidChart (not served): the data sets of a line chart and the value-label style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> mDataSets;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 9f;
    private boolean mDrawValues = true;
    private float mYMin, mYMax, mXMin, mXMax;

    public LineData(LineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public int getDataSetCount() { return mDataSets.size(); }
    public LineDataSet getDataSetByIndex(int index) { return mDataSets.get(index); }
    public List<LineDataSet> getDataSets() { return mDataSets; }

    /** Computes the ranges again after entries changed. */
    public void notifyDataChanged() {
        mYMin = Float.MAX_VALUE; mYMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            for (Entry e : set.getValues()) {
                mYMin = Math.min(mYMin, e.getY()); mYMax = Math.max(mYMax, e.getY());
                mXMin = Math.min(mXMin, e.getX()); mXMax = Math.max(mXMax, e.getX());
            }
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }
    /**
     * Held on the data only; MPAndroidChart's setter hands the colour to every data set.
     */
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public int getValueTextColor() { return mValueTextColor; }
    /**
     * Held on the data only; MPAndroidChart's setter hands the size to every data set.
     */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public float getValueTextSize() { return mValueTextSize; }
    /**
     * Held on the data only; MPAndroidChart's setter switches value drawing on each data set.
     */
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
}
