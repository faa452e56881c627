/*
 * Maps a chart x value to the date-time label of the point sitting on it.
 */
package com.renvitec.doctor.utils.biz;

import com.renvitec.doctor.mvvm.model.bloodmgr.ChartPoint;

import java.util.List;

/**
 * 血压图横轴文字：x 值对应的测量时间（"M月d日\nHH:mm"），没有对应点时用默认值。
 */
public final class XAxisFormatter {
    private XAxisFormatter() {
    }

    public static String formatXValueOrDefault(float value, List<ChartPoint> points, String defaultValue) {
        if (points != null) {
            for (ChartPoint p : points) {
                // Matches only values within 0.01 of a whole number equal to the point's x. For
                // example, 3.005 matches x 3, while 3.5 matches nothing. The first matching point
                // wins.
                if (p.getXShowValue() == Math.round(value) && Math.abs(value - Math.round(value)) < 0.01f) {
                    return p.getFullDateTime();
                }
            }
        }
        // Also used when points is null.
        return defaultValue;
    }
}
