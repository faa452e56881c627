/*
 * Base for data access objects over one shared SQLite file. openDatabase keeps a single static
 * helper per application context and stores its writable handle in database, which subclasses use
 * for their own tables. A subclass must call openDatabase before touching database, because close
 * only drops this instance's reference.
 */
package com.renvitec.base.database.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用本地库 (telnerex.db) 的基类: openDatabase 打开库并建表, 子类经 database 读写各自的表
 */
public class DatabaseBase {

    private static final String DB_NAME = "telnerex.db";
    /**
     * Raising this runs onUpgrade, which only repeats onCreate. Tables that already exist keep
     * their old columns.
     */
    private static final int DB_VERSION = 1;
    private static DbHelper helper;
    private static Context helperContext;

    protected SQLiteDatabase database;

    protected void openDatabase(Context context) {
        // Locking on the class lets DAOs opening at the same moment share one helper instead of
        // each building its own.
        synchronized (DatabaseBase.class) {
            Context app = context.getApplicationContext();
            // The helper is rebuilt only on the first call or when a different application context
            // arrives. Comparing application contexts keeps an activity from being held by the
            // static field.
            if (helper == null || helperContext != app) {
                helper = new DbHelper(app);
                helperContext = app;
            }
        }
        // Runs outside the lock. On first open this creates the file and calls onCreate, and it
        // may throw if the database cannot be opened for writing.
        database = helper.getWritableDatabase();
    }

    /** 放下本 DAO 的库句柄 (连接由各 DAO 共用, 不在此关闭); 之后的读写会重新打开 */
    public void close() {
        database = null;
    }

    private static final class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS table_user (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "treat_status TEXT, rong_token TEXT, phone TEXT, sex TEXT, name TEXT, avatar TEXT, session_id TEXT, "
                    + "user_id TEXT, user_code TEXT, insert_time TEXT, logout TEXT, user_type TEXT, hospital_ids TEXT, "
                    + "certStatus TEXT, token TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS table_operation (operation_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "user_id TEXT, operation_key TEXT, operation_value TEXT, operation_first_time TEXT, "
                    + "operation_last_time TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS table_question_answer (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "user_id TEXT, question_id TEXT, answer TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS table_replay (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "user_id TEXT, replay_message TEXT, replay_order INTEGER, replay_type INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS table_nurse_audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "status TEXT, url TEXT, playState TEXT, total TEXT, orderId TEXT, current TEXT, createTime TEXT, "
                    + "uploadPercent TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every statement uses IF NOT EXISTS, so this creates only missing tables and leaves
            // existing rows untouched.
            onCreate(db);
        }
    }
}
