/*
 * Wraps a list of BloodDayEntity in a public field, set by the constructor and stored as given,
 * null included.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

import java.util.List;

public class DayListHolder {
    public List<BloodDayEntity> dayList;
    public DayListHolder(List<BloodDayEntity> dayList) {
        this.dayList = dayList;
    }
}
