/*
 * Stores one or more users in `table_user` through the `database` field that the constructor opens
 * via the base class. `saveUser` is the single write entry point: it checks whether a row with the
 * bean's `userId` exists, then calls `updateUser` or `insertUser`. Hospital ids are joined into
 * one `#`-separated text column on write and split back into a list by `queryUser`. `queryUser`
 * reads back only the row with the greatest `insert_time`, and every write refreshes that column,
 * so the most recently saved user is the one returned.
 */
package com.renvitec.base.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.renvitec.base.database.core.DatabaseBase;
import com.renvitec.base.net.user.UserInfo;
import com.renvitec.base.util.XLog2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class UserInfoDao extends DatabaseBase {

    /**
     * Used both to join ids on write and to split them on read; `#` is not a regex metacharacter,
     * so `split` treats it literally. An id that itself contains `#` would be read back as two
     * ids.
     */
    private static final String HOSPITAL_ID_SEPARATOR = "#";

    public UserInfoDao(Context context) {
        // The database is opened here, so every method below can use `database` right after
        // construction.
        openDatabase(context);
    }

    private void insertUser(UserInfo bean) {
        // Both ids must be non-zero; otherwise the row is silently skipped after logging, and
        // `saveUser` does not report it.
        if ((bean.userId == 0) || (bean.userCode == 0)) {
            XLog2.errorWithTag("UserInfoDao", "registerId, userId is 0");
            return;
        }

        // Turns a null session id into an empty string, so the column holds "" rather than NULL;
        // this also changes the caller's bean.
        bean.sessionId = TextUtils.isEmpty(bean.sessionId) ? "" : bean.sessionId;

        String sql = "INSERT INTO table_user ( " +
                "\"treat_status\" , " +
                "\"rong_token\" , " +
                "\"phone\" , " +
                "\"sex\" , " +
                "\"name\" , " +
                "\"avatar\" , " +
                "\"session_id\" , " +
                "\"user_id\" , " +
                "\"user_code\" , " +
                "\"insert_time\" , " +
                "\"logout\" ," +
                "\"user_type\"," +
                "\"hospital_ids\"," +
                "\"certStatus\"," +
                "\"token\"" +
                ") " +
                "VALUES (" +
                "?, " +
                "? , " +
                "? , " +
                "? , " +
                "? , " +
                "?  , " +
                "?  , " +
                "?  , " +
                "?  , " +
                "?  , " +
                "?  , " +
                "?, " +
                "?" +
                ",? " +
                ",? " +
                ")";
        // Values must stay in the same order as the 15 quoted columns above. The ids and the
        // current epoch time in milliseconds are stored as text, `logout` as "1"/"0", and
        // `authStatus` goes into the `certStatus` column.
        Object[] args = new Object[] {
                bean.treatStatus,
                bean.rongToken,
                bean.phone,
                bean.sex,
                bean.name,
                bean.avatar,
                bean.sessionId,
                String.valueOf(bean.userId),
                String.valueOf(bean.userCode),
                String.valueOf(new Date().getTime()),
                bean.logout ? "1" : "0",
                bean.userType,
                joinHospitalIds(bean.hospitalIds),
                bean.authStatus,
                bean.token
        };
        XLog2.debugWithTag("UserInfoDao", "token已存入DB");
        try {
            // SQL errors are printed and swallowed, so the caller cannot tell whether the insert
            // happened.
            database.execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isUserExists(long uerId) {
        // Existence is decided by `user_id` alone; whether a row was found is read from
        // `moveToFirst`.
        Cursor cursor = database.rawQuery("SELECT user_id FROM table_user WHERE user_id = ?", new String[] {
                String.valueOf(uerId)
        });
        boolean hasUser = cursor.moveToFirst();
        cursor.close();
        return hasUser;
    }

    /**
     * `src` must not be null, because the for-each loop would throw. Each id is appended with a
     * trailing separator and the last one is then cut off; for example ["3","7"] becomes "3#7#"
     * and then "3#7". An empty list gives "".
     */
    private String joinHospitalIds(List<String> src) {
        StringBuilder sb = new StringBuilder();
        for (String s : src) {
            sb.append(s).append(HOSPITAL_ID_SEPARATOR);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    private void updateUser(UserInfo bean) {
        // Partial update: empty or null text fields and a zero `userCode` leave the stored values
        // untouched, while the fixed columns below are always overwritten.
        if (bean.userId == 0) {
            return;
        }

        String token = bean.token;
        StringBuilder sql = new StringBuilder();
        // 所有值都以绑定参数传入
        List<Object> args = new ArrayList<>();
        // Each optional clause ends in ", " and the fixed clauses always follow, ending with
        // `certStatus` without a comma, so the SET list never ends in a dangling comma.
        sql.append("UPDATE table_user SET ");
        if (!TextUtils.isEmpty(bean.treatStatus)) {
            sql.append("treat_status = ?, ");
            args.add(bean.treatStatus);
        }
        if (!TextUtils.isEmpty(bean.rongToken)) {
            sql.append("rong_token = ?, ");
            args.add(bean.rongToken);
        }
        if (!TextUtils.isEmpty(bean.phone)) {
            sql.append("phone = ?, ");
            args.add(bean.phone);
        }
        if (!TextUtils.isEmpty(bean.sex)) {
            sql.append("sex = ?, ");
            args.add(bean.sex);
        }
        if (!TextUtils.isEmpty(bean.name)) {
            sql.append("name = ?, ");
            args.add(bean.name);
        }
        if (!TextUtils.isEmpty(bean.avatar)) {
            sql.append("avatar = ?, ");
            args.add(bean.avatar);
        }
        if (!TextUtils.isEmpty(bean.sessionId)) {
            sql.append("session_id = ?, ");
            args.add(bean.sessionId);
        }
        // `user_id` is set to its own value, which guarantees the SET list is never empty.
        sql.append("user_id = ?, ");
        args.add(String.valueOf(bean.userId));
        if (bean.userCode != 0) {
            sql.append("user_code = ?, ");
            args.add(String.valueOf(bean.userCode));
        }
        // Refreshing `insert_time` makes this user the newest row, and therefore the one
        // `queryUser` returns.
        sql.append("insert_time = ?, ");
        args.add(String.valueOf(new Date().getTime()));
        sql.append("logout = ?, ");
        args.add(bean.logout ? "1" : "0");
        sql.append("user_type = ?, ");
        args.add(String.valueOf(bean.userType));
        sql.append("hospital_ids = ?, ");
        args.add(joinHospitalIds(bean.hospitalIds));
        sql.append("token = ?, ");
        args.add(String.valueOf(token));
        sql.append("certStatus = ? ");
        args.add(String.valueOf(bean.authStatus));
        // The final argument binds the WHERE placeholder, so it must stay last in `args`.
        sql.append("WHERE user_id = ?");
        args.add(String.valueOf(bean.userId));
        // Logs only the SQL text with placeholders, not the bound values.
        XLog2.debugWithTag("UserInfoDao ", "sql==" + sql);
        try {
            database.execSQL(sql.toString(), args.toArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteUser(long userId) {
        database.execSQL("DELETE FROM table_user WHERE user_id = ? ", new String[] {String.valueOf(userId)
        });
    }

    public void deleteAll() {
        // Removes every stored user regardless of id.
        database.execSQL("DELETE FROM table_user");
    }

    /**
     * Returns the row with the newest `insert_time`, or null when the table is empty or the query
     * throws. Cursor indexes 0 to 14 follow the order of the SELECT column list.
     */
    public UserInfo queryUser() {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(
                        "SELECT treat_status, rong_token, phone, sex, name, avatar, "
                                + "session_id, user_id, user_code, insert_time, logout, user_type, hospital_ids,certStatus,token "
                                + "FROM table_user "
                                + "ORDER BY insert_time DESC",
                        new String[] {});
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserInfo userInfo = null;

            if (cursor != null && cursor.moveToFirst()) {

                userInfo = new UserInfo();
                userInfo.treatStatus = cursor.getString(0);
                userInfo.rongToken = cursor.getString(1);
                userInfo.phone = cursor.getString(2);
                userInfo.sex = cursor.getString(3);
                userInfo.name = cursor.getString(4);
                userInfo.avatar = cursor.getString(5);
                userInfo.sessionId = cursor.getString(6);
                // The ids and time are parsed from text; rows written by this class always hold
                // decimal digits in these columns.
                userInfo.userId = Long.valueOf(cursor.getString(7));
                userInfo.userCode = Long.valueOf(cursor.getString(8));
                userInfo.insertTime = Long.valueOf(cursor.getString(9));
                // Only the exact text "1" counts as logged out.
                userInfo.logout = "1".equals(cursor.getString(10));
                userInfo.userType = cursor.getString(11);
                // A NULL column yields an empty modifiable list. Otherwise `Arrays.asList` gives a
                // fixed-size list, and a stored "" splits into one empty id rather than none.
                if (cursor.getString(12) == null) {
                    userInfo.hospitalIds = new ArrayList<>();
                } else {
                    userInfo.hospitalIds = Arrays.asList(cursor.getString(12).split(HOSPITAL_ID_SEPARATOR));
                }
                userInfo.authStatus = cursor.getString(13);
                userInfo.token = cursor.getString(14);
                XLog2.debugWithTag("UserInfoDao", "certStatus|"+userInfo.authStatus);
                cursor.close();
            }
            return userInfo;
    }

    public void saveUser(UserInfo bean) {
        // A null bean is ignored; otherwise this performs an upsert keyed on `userId`.
        if (bean == null) {
            return;
        }
        if (isUserExists(bean.userId)) {
            updateUser(bean);
        } else {
            insertUser(bean);
        }
    }

}
