/*
 * Room database over the HttpInformation table, reached through one lazily built, process-wide
 * instance.
 */
package com.renvitec.net_ui.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils

/**
 * 网络监控的数据库（实现见 MonitorHttpInformationDatabase_Impl）
 */
@Database(entities = [HttpInformation::class], version = 2, exportSchema = false)
abstract class MonitorHttpInformationDatabase : RoomDatabase() {

    abstract fun httpInformationDao(): HttpInformationDao

    companion object {
        val instance: MonitorHttpInformationDatabase by lazy {
            // Uses the application context and the file monitor_http_information; a version change
            // with no migration drops and recreates the table, losing the stored records.
            Room.databaseBuilder(Utils.getApp(), MonitorHttpInformationDatabase::class.java, "monitor_http_information")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
