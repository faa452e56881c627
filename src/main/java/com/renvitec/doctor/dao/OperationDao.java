/*
 * Keeps per-user operation records in table_operation, each a key and value pair with a first and
 * a last time. save chooses between insert and update by asking exists whether the same user, key
 * and value are already stored. update itself targets a row by operationId and builds its SET
 * clause only from non-empty fields. Reads return either up to 15 rows for one user and key, or
 * all of a user's rows, ordered by last time in either direction. No method here reopens the
 * database, so every call relies on the handle opened in the constructor.
 */
package com.renvitec.doctor.dao;

import android.content.Context;
import android.database.Cursor;

import com.renvitec.base.database.core.DatabaseBase;
import com.renvitec.base.util.StringUtils;
import com.renvitec.doctor.model.group.OperationRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OperationDao extends DatabaseBase {

    public OperationDao(Context context) {
        openDatabase(context);
    }

    /**
     * The id here is operation_id, the same column that update matches on.
     */
    public void deleteById(int id) {
        String sql = "DELETE FROM table_operation WHERE operation_id = ? ";
        database.execSQL(sql, new Integer[]{id});
    }

    public void deleteAll() {
        String sql = "DELETE FROM table_operation";
        database.execSQL(sql, new String[0]);
    }

    /**
     * Clears every key for the user, while deleteByUserAndKey below limits the removal to one key.
     */
    public void deleteByUserId(String userId) {
        String sql = "DELETE FROM table_operation WHERE user_id = ? ";
        database.execSQL(sql, new String[]{userId});
    }

    public void deleteByUserAndKey(String userId, String key) {
        String sql = "DELETE FROM table_operation WHERE user_id = ? AND operation_key = ? ";
        database.execSQL(sql, new String[]{userId, key});
    }

    /**
     * True when at least one row has this exact user, key and value; moveToFirst is enough because
     * only presence matters.
     */
    public boolean exists(String userId, String key, String value) {
        String sql = "SELECT operation_id FROM table_operation WHERE user_id = ? and operation_key = ? and operation_value = ? ";
        String[] args = {userId, key, value};
        // The cursor is closed once the first row has been checked.
        Cursor cursor = database.rawQuery(sql, args);
        boolean first = cursor.moveToFirst();
        cursor.close();
        return first;
    }

    /**
     * Returns at most 15 records ordered by operation_last_time, newest first when isDesc is true.
     * An exception during the read returns null instead of a list, so callers must handle both an
     * empty list and null.
     */
    public ArrayList<OperationRecord> queryList(String userId, String key, boolean isDesc) {
        ArrayList<OperationRecord> operationRecordList = new ArrayList<OperationRecord>();
        String sql = null;
        if (isDesc) {
            sql = "SELECT operation_id , user_id , operation_key , operation_value , operation_first_time , operation_last_time " +
                    "FROM table_operation WHERE user_id = ? AND operation_key = ? ORDER BY operation_last_time " + "DESC" + " LIMIT 0,15";
        } else {
            sql = "SELECT operation_id , user_id , operation_key , operation_value , operation_first_time , operation_last_time " +
                    "FROM table_operation WHERE user_id = ? AND operation_key = ? ORDER BY operation_last_time " + "LIMIT 0,15";
        }
        String[] args = {userId, key};
        try {
            Cursor cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                OperationRecord record = new OperationRecord();
                record.operationId = cursor.getInt(0);
                record.operationUserId = cursor.getString(1);
                record.operationKey = cursor.getString(2);
                record.operationValue = cursor.getString(3);
                record.operationFirstTime = cursor.getString(4);
                record.operationLastTime = cursor.getString(5);
                operationRecordList.add(record);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            operationRecordList = null;
        }
        return operationRecordList;
    }

    /**
     * Uses the same column mapping as queryList, but with no row cap and no key filter, and
     * exceptions are not caught here.
     */
    public ArrayList<OperationRecord> queryByUser(String userId, boolean isDesc) {
        ArrayList<OperationRecord> operationRecordList = new ArrayList<OperationRecord>();
        String sql = null;
        if (isDesc) {
            sql = "SELECT operation_id , user_id , operation_key , operation_value , operation_first_time , operation_last_time " +
                    "FROM table_operation WHERE user_id = ? ORDER BY operation_last_time " + "DESC";
        } else {
            sql = "SELECT operation_id , user_id , operation_key , operation_value , operation_first_time , operation_last_time " +
                    "FROM table_operation WHERE user_id = ? ORDER BY operation_last_time ";
        }
        String[] args = {userId};
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            OperationRecord record = new OperationRecord();
            record.operationId = cursor.getInt(0);
            record.operationUserId = cursor.getString(1);
            record.operationKey = cursor.getString(2);
            record.operationValue = cursor.getString(3);
            record.operationFirstTime = cursor.getString(4);
            record.operationLastTime = cursor.getString(5);
            operationRecordList.add(record);
        }
        cursor.close();
        return operationRecordList;
    }

    /**
     * Both times are stored exactly as given; nothing here fills in a missing time.
     */
    public void insert(OperationRecord record) {
        String sql = "INSERT INTO table_operation ( \"user_id\" , \"operation_key\" , \"operation_value\" , \"operation_first_time\" " +
                ", \"operation_last_time\") VALUES ( ? , ? , ? , ? , ? )";
        String[] bindArgs = {record.operationUserId, record.operationKey, record.operationValue,
                record.operationFirstTime, record.operationLastTime};
        database.execSQL(sql, bindArgs);
    }

    /**
     * The match is on user, key and value, but update then finds the row by operationId, so the
     * record needs the stored row's id. With an id of -1, update returns without writing.
     */
    public void save(OperationRecord record) {
        if (exists(record.operationUserId, record.operationKey, record.operationValue)) {
            update(record);
        } else {
            insert(record);
        }
    }

    public void update(OperationRecord newRecord) {
        // -1 marks a record that has no stored row, so nothing is written.
        if (newRecord.operationId == -1) {
            return;
        }
        ArrayList<Object> arrayList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // Each optional field is written only when it is non-empty, so empty fields keep their
        // stored values.
        if (!StringUtils.isEmpty(newRecord.operationUserId)) {
            stringBuilder.append(" \"user_id\" = ? ");
            arrayList.add(newRecord.operationUserId);
        }
        if (!StringUtils.isEmpty(newRecord.operationKey)) {
            stringBuilder.append(", \"operation_key\" = ? ");
            arrayList.add(newRecord.operationKey);
        }
        if (!StringUtils.isEmpty(newRecord.operationValue)) {
            stringBuilder.append(", \"operation_value\" = ? ");
            arrayList.add(newRecord.operationValue);
        }
        if (!StringUtils.isEmpty(newRecord.operationFirstTime)) {
            stringBuilder.append(", \"operation_first_time\" = ? ");
            arrayList.add(newRecord.operationFirstTime);
        }
        // operation_last_time is always written. For example, userId "u1" and value "v" with every
        // other field empty gives SET user_id, operation_value, operation_last_time, bound to u1,
        // v, the current time and then the id.
        stringBuilder.append(", \"operation_last_time\" = ? ");
        if (!StringUtils.isEmpty(newRecord.operationLastTime)) {
            arrayList.add(newRecord.operationLastTime);
        } else {
            // The fallback is the current time formatted as year-month-day hour:minute:second.
            arrayList.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        }
        // Added last to match the WHERE placeholder, which follows all the SET placeholders.
        arrayList.add(newRecord.operationId);
        String sql = "UPDATE table_operation SET " + stringBuilder + "WHERE operation_id = ? ";
        database.execSQL(sql, arrayList.toArray());
    }
}
