/*
 * Holds one page of pressure data: the current week number and total weeks, the earliest and
 * latest measurement times, and the day entries. Every accessor stores or returns its field
 * unchanged, so the list can be null and nothing checks that weekNum lies within weeks.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

import java.util.List;

public class PressurePage {

    /**
     * 当前第几周
     */
    public int weekNum;
    /**
     * 一共几周
     */
    public int weeks;
    /**
     * 测量时间最大值
     */
    private long endTime;
    /**
     * 测量时间最小值
     */
    private long startTime;
    /**
     * 结果集
     */
    private List<BloodDayEntity> dayList;

    /**
     * Returns the stored list itself, so changes made by a caller show up in this page.
     */
    public List<BloodDayEntity> getDayList() {
        return dayList;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * weekNum and weeks are public and also have getters, so both paths reach the same value.
     */
    public int getWeekNum() {
        return weekNum;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setDayList(List<BloodDayEntity> dayList) {
        this.dayList = dayList;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }
}
