/*
 * Stores nurse audio recordings in table_nurse_audio, with one row per recording keyed by _id and
 * grouped by orderId. Every method reopens the shared database through the kept Context when the
 * inherited handle is null, then runs its SQL. insert stamps createTime, and queryByOrderId reads
 * an order's rows newest first. update rewrites the playback and upload fields of one row, and the
 * delete methods remove one row or all rows.
 */
package com.renvitec.doctor.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.renvitec.base.database.core.DatabaseBase;
import com.renvitec.doctor.models.entity.NurseHomeVoiceData;

import java.util.ArrayList;
import java.util.List;

public class NurseAudioDao extends DatabaseBase {

    /**
     * Kept so that later calls can reopen the database if the inherited handle has become null.
     */
    Context context;

    public NurseAudioDao(Context context) {
        openDatabase(context);
        this.context = context;
    }

    //delete
    public void deleteById(int _id) {
        if (database == null) {
            openDatabase(context);
        }
        database.execSQL("DELETE FROM table_nurse_audio WHERE _id = ? ", new String[]{String.valueOf(_id)});
    }

    public void deleteAll() {
        if (database == null) {
            openDatabase(context);
        }
        String sql = "DELETE FROM table_nurse_audio";
        database.execSQL(sql);
    }

    public void insert(NurseHomeVoiceData data) {
        // Numeric fields are bound as text, and createTime is the current epoch milliseconds that
        // queryByOrderId sorts on. _id and uploadPercent are not written here, so their values are
        // left to the table.
        String[] bindArgs = {data.status + "", data.url, data.playState + "", data.total, data.orderId, data.current + "", String.valueOf(System.currentTimeMillis())};
        if (database == null) {
            openDatabase(context);
        }
        String sql = "INSERT INTO table_nurse_audio( \"status\", \"url\" , \"playState\", \"total\", \"orderId\", \"current\", \"createTime\") " +
                " VALUES (?,?,?,?,?,?,?)";
        database.execSQL(sql, bindArgs);
    }

    //query
    public List<NurseHomeVoiceData> queryByOrderId(String orderId) {
        if (database == null) {
            openDatabase(context);
        }
        String[] selectArgs = {orderId};
        // orderId is not selected, so the returned objects do not get it from the row; the column
        // positions 0 to 7 read below follow this select list.
        Cursor cursor = database.rawQuery("select _id,status,url,playState, total,current,createTime,uploadPercent " +
                "from table_nurse_audio WHERE orderId = ? ORDER BY createTime DESC", selectArgs);

        // An order with no rows gives an empty list, not null.
        List<NurseHomeVoiceData> nurseHomeVoiceDatas = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                NurseHomeVoiceData nurseHomeVoiceData = new NurseHomeVoiceData();

                nurseHomeVoiceData._id = cursor.getInt(0);
                nurseHomeVoiceData.status = cursor.getInt(1);
                nurseHomeVoiceData.url = cursor.getString(2);
                nurseHomeVoiceData.playState = cursor.getInt(3);
                nurseHomeVoiceData.total = cursor.getString(4);
                nurseHomeVoiceData.current = cursor.getInt(5);
                nurseHomeVoiceData.createTime = cursor.getLong(6);
                nurseHomeVoiceData.uploadPercent = cursor.getFloat(7);//上传进度
                nurseHomeVoiceDatas.add(nurseHomeVoiceData);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nurseHomeVoiceDatas;
    }

    //更新
    public void update(NurseHomeVoiceData newNurseHomeVoiceData) {
        if (database == null) {
            openDatabase(context);
        }
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<Object> arraylist = new ArrayList();
        //空对象或者id = 0时，不允许更新
        if (newNurseHomeVoiceData == null || newNurseHomeVoiceData._id == 0) {
            return;
        }
        // status, playState, uploadPercent and current are always written, while total and orderId
        // are never changed by an update.
        stringBuilder.append(" \"status\" = ? ");
        arraylist.add(newNurseHomeVoiceData.status);

        //url-非空判断
        if (!TextUtils.isEmpty(newNurseHomeVoiceData.url)) {
            stringBuilder.append(", \"url\" = ? ");
            arraylist.add(newNurseHomeVoiceData.url);
        }

        stringBuilder.append(", \"playState\"= ? ");
        arraylist.add(newNurseHomeVoiceData.playState);

        stringBuilder.append(", \"uploadPercent\"= ? ");
        arraylist.add(newNurseHomeVoiceData.uploadPercent);

        stringBuilder.append(", \"current\"= ? ");
        arraylist.add(newNurseHomeVoiceData.current);

        // The id goes last because its placeholder is the one in the WHERE clause, which follows
        // all the SET placeholders.
        arraylist.add(newNurseHomeVoiceData._id);
        String sql = "update table_nurse_audio set " + stringBuilder + " WHERE _id = ? ";
        database.execSQL(sql, arraylist.toArray());
    }

}
