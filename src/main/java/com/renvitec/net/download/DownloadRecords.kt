/*
 * Reads and updates the per-key download record stored through DownloadCacheDao: bytes written,
 * total length, url and file path. The functions cover creating a record, reading the saved
 * length, checking for completion and deleting both the record and its file.
 */
package com.renvitec.net.download

import com.blankj.utilcode.util.FileUtils
import com.renvitec.net.download.cache.DownloadCacheDao
import com.renvitec.net.download.cache.DownloadInfo
import java.io.File

/**
 * @Description 下载记录的读写
 *
 */
object DownloadRecords {

    fun getDownloadedLength(manager: DownloadCacheDao, key:String):Long{
        val download = manager.query(key)
        // A missing record yields 0.
        return download?.currentLength ?: 0
    }
    fun createRecordIfAbsent(manager: DownloadCacheDao, key:String, url:String, filePath:String, fileLength:Long):Boolean{
        val download = manager.query(key)
        // An existing record is kept unchanged and reported as true, even if the given url, path
        // or length differ.
        return if (download == null) manager.insert(
            DownloadInfo(
                key = key,
                url = url,
                filePath = filePath,
                currentLength = 0,
                fileLength = fileLength
            )
        ) else true
    }
    fun isComplete(manager: DownloadCacheDao, key:String):Boolean{
        manager.query(key)?.let {
            // A record is complete only when at least one byte is stored, the stored count equals
            // the total (both compared after toInt()), and the file still exists.
            val complete = it.currentLength.toInt() > 0
                    && it.currentLength.toInt() == it.fileLength.toInt()
                    && File(it.filePath).exists()
            // Any incomplete record is deleted here, not just reported as false.
            if (!complete){
                manager.delete(key)
            }
            return complete
        }
        return false
    }
    fun deleteDownload(manager: DownloadCacheDao, key:String){
        val download = manager.query(key)
        download?.run {
            manager.delete(key)
            // Nothing is deleted on disk when no record exists for the key.
            FileUtils.delete(File(filePath))
        }
    }
    fun saveDownloadedLength(manager: DownloadCacheDao, key:String, value:Long){
        manager.updateCurrentLength(key, value)
    }
}
