/*
 * Declares the Room queries on the monitor_httpInformation table: blocking insert, update and
 * clear-all, plus suspending reads of the distinct storeName and host values and of a filtered
 * page of records in id-descending order.
 */
package com.renvitec.net_ui.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HttpInformationDao {

    /**
     * Blocks the calling thread and returns the new row's id.
     */
    @Insert
    fun insert(information: HttpInformation): Long

    @Update
    fun update(information: HttpInformation)

    /** 记录过的任务域（storeName） */
    @Query("SELECT DISTINCT storeName FROM monitor_httpInformation ORDER BY storeName")
    suspend fun runQuery(): List<String>

    /** 记录过的域名 */
    @Query("SELECT DISTINCT host FROM monitor_httpInformation ORDER BY host")
    suspend fun getLabelList(): List<String>

    /**
     * Deletes every row in one statement, blocking like insert and update.
     */
    @Query("DELETE FROM monitor_httpInformation")
    fun clearAll()

    /** 一页记录，新的在前；空的过滤条件不过滤 */
    @Query("SELECT * FROM monitor_httpInformation WHERE (:url = '' OR url LIKE '%' || :url || '%') AND (:host = '' OR host = :host) AND (:search = '' OR url LIKE '%' || :search || '%' OR requestBody LIKE '%' || :search || '%' OR responseBody LIKE '%' || :search || '%') AND (:path = '' OR path LIKE :path || '%') ORDER BY id DESC LIMIT :pageSize OFFSET :page * :pageSize")
    suspend fun queryPage(page: Int, pageSize: Int, url: String, host: String, search: String, path: String): List<HttpInformation>
}
