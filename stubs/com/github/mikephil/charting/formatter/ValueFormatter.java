// Stand-in for MPAndroidChart (not served): turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.Utils;

public class ValueFormatter {
    /**
     * Whole numbers only; the library returns String.valueOf(value).
     */
    public String getFormattedValue(float value) {
        return Utils.formatNumber(value, 0, false);
    }
}
