/*
 * Defines and creates the single-table download cache schema the first time the database file is
 * opened, and logs the statement under netKey. DownloadCacheDao builds every statement from these
 * shared constants.
 */
package com.renvitec.net.download.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.renvitec.net.util.NetLogger

/**
 * 下载缓存数据库
 */
class DownloadCacheDatabaseHelper(
    context: Context?,
    private val netKey: String,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    companion object {
        const val TABLE_NAME = "downloadCache"
        const val COLUMN_KEY = "key"
        const val COLUMN_URL = "url"
        const val COLUMN_FILE_PATH = "file_path"
        const val COLUMN_CURRENT_LENGTH = "currentLength"
        const val COLUMN_FILE_LENGTH = "fileLength"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Key is the primary key, so there is at most one row per key; both lengths are declared
        // real and are read back with getLong.
        val sql =
            "create table $TABLE_NAME ( $COLUMN_KEY text primary key,$COLUMN_URL text not null ,$COLUMN_FILE_PATH text not null ,$COLUMN_CURRENT_LENGTH real not null ,$COLUMN_FILE_LENGTH real not null)"
        db.execSQL(sql)
        NetLogger.debug(netKey, "sql:   $Companion$sql", "DownLoadCacheDatabaseHelper")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
