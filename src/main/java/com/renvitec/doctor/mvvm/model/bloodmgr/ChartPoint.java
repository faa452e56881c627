/*
 * Pairs an int x-axis value with a millisecond timestamp and turns that timestamp into display
 * labels through DateUtils2.formatMillis.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

import com.renvitec.doctor.utils.time.DateUtils2;

public class ChartPoint {

    long realTimeMills;

    int xShowValue;

    public ChartPoint(int xShowValue, long realTimeMills) {
        this.xShowValue = xShowValue;
        this.realTimeMills = realTimeMills;
    }

    /**
     * A timestamp of 0 yields an empty label; any other value gives month and day, a line break,
     * then 24-hour time, e.g. "3月5日\n08:30".
     */
    public String getFullDateTime() {
        if (realTimeMills == 0) {
            return "";
        }
        return DateUtils2.formatMillis(realTimeMills, "M月d日\nHH:mm");
    }

    public long getRealTimeMills() {
        return realTimeMills;
    }

    public int getXShowValue() {
        return xShowValue;
    }

    /**
     * Uses the same zero guard as getFullDateTime but formats the date only, e.g. "3月5日".
     */
    public String getYYDD() {
        if (realTimeMills == 0) {
            return "";
        }
        return DateUtils2.formatMillis(realTimeMills, "M月d日");
    }

    public void setRealTimeMills(long realTimeMills) {
        this.realTimeMills = realTimeMills;
    }

    public void setXShowValue(int xShowValue) {
        this.xShowValue = xShowValue;
    }

    public boolean sameDay(Object obj) {
        return false;
    }
}
