/*
 * Flattens day-grouped blood pressure records into one list, optionally with a title row per day
 * and optionally sorted by measure time.
 */
package com.renvitec.doctor.utils.biz;

import com.renvitec.doctor.mvvm.model.bloodmgr.BloodDayEntity;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 把按天分组的血压记录展开成一列：列表页每天前加一行日期标题，图表按测量时间从早到晚排列。
 */
public final class BloodRecordComposer {
    private BloodRecordComposer() {
    }

    /**
     * @param withDayTitles 每天的记录前插入一条 {@link BloodPressureRecord#ITEM_TYPE_TITLE} 日期行
     * @param oldestFirst   按测量时间升序（图表）；否则保持服务端给出的顺序
     */
    public static List<BloodPressureRecord> composeGroups(List<BloodDayEntity> days, boolean withDayTitles, boolean oldestFirst) {
        List<BloodPressureRecord> result = new ArrayList<>();
        // A null day list gives an empty list.
        if (days == null) return result;
        for (BloodDayEntity day : days) {
            List<BloodPressureRecord> records = day.getRecordList();
            // A day with a null or empty record list adds neither a title row nor entries.
            if (records == null || records.isEmpty()) continue;
            if (withDayTitles) result.add(new BloodPressureRecord(BloodPressureRecord.ITEM_TYPE_TITLE, day.getDate()));
            for (BloodPressureRecord r : records) {
                // A record without its own date takes its day's date, which changes the caller's
                // record objects.
                if (r.getDate() == null) r.setDate(day.getDate());
                result.add(r);
            }
        }
        if (oldestFirst) {
            // Collections.sort is stable, so records with equal measure times keep their order.
            // When title rows were also requested, they are sorted along with the records by their
            // own measure time.
            Collections.sort(result, Comparator.comparingLong(BloodPressureRecord::getMeasureTime));
        }
        return result;
    }
}
