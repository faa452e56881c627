// Stand-in for MPAndroidChart (not served): an axis with a fixed or data-given range and a label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mGridDashed = false;
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected ValueFormatter mValueFormatter;

    /**
     * Any positive lineLength turns the flag on and spaceLength and phase are dropped;
     * MPAndroidChart builds a dash effect from all three, even for zero length.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { mGridDashed = lineLength > 0; }
    public boolean isGridDashedLineEnabled() { return mGridDashed; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    /**
     * Stored as given, with null meaning unset; MPAndroidChart also marks a custom minimum and
     * recomputes the axis range.
     */
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
    public Float getAxisMinimumOrNull() { return mAxisMinimum; }
    public Float getAxisMaximumOrNull() { return mAxisMaximum; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() {
        // Without a formatter this gives a new default one on every call; MPAndroidChart creates
        // one and keeps it.
        return mValueFormatter != null ? mValueFormatter : new ValueFormatter();
    }
}
