/*
 * Persists resumable download progress in a local SQLite table, one row per key. Construction
 * opens the database through DownloadCacheDatabaseHelper and keeps one writable handle. insert
 * stores a new DownloadInfo, query rebuilds it, updateCurrentLength moves only its progress, and
 * delete drops it. All methods share that handle, so a row must be inserted before updates to it
 * have any effect.
 */
package com.renvitec.net.download.cache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.blankj.utilcode.util.Utils

/**
 * 下载缓存读写
 */
class DownloadCacheDao(netKey: String?) {

    private val helper: DownloadCacheDatabaseHelper
    private val database: SQLiteDatabase

    fun delete(key: String) {
        database.delete(DownloadCacheDatabaseHelper.TABLE_NAME, "key = ?", arrayOf(key))
    }

    /**
     * Returns false when SQLite reports failure with row id -1, for example a second insert for an
     * existing key, since key is the primary key.
     */
    fun insert(info: DownloadInfo): Boolean {
        val contentValues = ContentValues()
        contentValues.put(DownloadCacheDatabaseHelper.COLUMN_KEY, info.key)
        contentValues.put(DownloadCacheDatabaseHelper.COLUMN_URL, info.url)
        contentValues.put(DownloadCacheDatabaseHelper.COLUMN_FILE_PATH, info.filePath)
        contentValues.put(DownloadCacheDatabaseHelper.COLUMN_CURRENT_LENGTH, info.currentLength)
        contentValues.put(DownloadCacheDatabaseHelper.COLUMN_FILE_LENGTH, info.fileLength)
        return database.insert(DownloadCacheDatabaseHelper.TABLE_NAME, null, contentValues) >= 0
    }

    /**
     * Reads at most the first matching row and returns null when the key is absent.
     */
    fun query(key: String): DownloadInfo? {
        var info: DownloadInfo? = null
        val cursor = database.query(
            DownloadCacheDatabaseHelper.TABLE_NAME,
            arrayOf(
                DownloadCacheDatabaseHelper.COLUMN_KEY,
                DownloadCacheDatabaseHelper.COLUMN_URL,
                DownloadCacheDatabaseHelper.COLUMN_FILE_PATH,
                DownloadCacheDatabaseHelper.COLUMN_CURRENT_LENGTH,
                DownloadCacheDatabaseHelper.COLUMN_FILE_LENGTH
            ),
            DownloadCacheDatabaseHelper.COLUMN_KEY + " = ?", arrayOf(key), null, null
            , null)
        if (cursor.moveToNext()) {
            val url = cursor.getString(cursor.getColumnIndex(DownloadCacheDatabaseHelper.COLUMN_URL))
            val filePath =
                cursor.getString(cursor.getColumnIndex(DownloadCacheDatabaseHelper.COLUMN_FILE_PATH))
            val currentLength =
                cursor.getLong(cursor.getColumnIndex(DownloadCacheDatabaseHelper.COLUMN_CURRENT_LENGTH))
            val fileLength =
                cursor.getLong(cursor.getColumnIndex(DownloadCacheDatabaseHelper.COLUMN_FILE_LENGTH))
            info = DownloadInfo(key, url, filePath, currentLength, fileLength)
        }
        cursor.close()
        return info
    }

    /**
     * With no row for the key nothing is written, and the affected-row count is discarded.
     */
    fun updateCurrentLength(key: String, currentLength: Long) {
        val contentValues = ContentValues()
        contentValues.put(
            DownloadCacheDatabaseHelper.COLUMN_CURRENT_LENGTH,
            currentLength
        )
        database.update(DownloadCacheDatabaseHelper.TABLE_NAME, contentValues, "key = ?", arrayOf(key))
    }

    /**
     * Runs at construction despite its position and assigns both vals; a null netKey becomes an
     * empty log key, and the schema version is 1.
     */
    init {
        helper = DownloadCacheDatabaseHelper(Utils.getApp(),netKey=netKey?:""
            , "net_download_cache_db", null, 1)
        database = helper.writableDatabase
    }
}
