/*
 * Holder for one day's records, with getters only and no setters or constructor, so callers should
 * expect either field to be null.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

import java.util.List;

/**
 * 一天的血压记录：日期与当天各次测量。
 */
public class BloodDayEntity {
    private String date;
    private List<BloodPressureRecord> recordList;

    public String getDate() {
        return date;
    }

    public List<BloodPressureRecord> getRecordList() {
        return recordList;
    }
}
