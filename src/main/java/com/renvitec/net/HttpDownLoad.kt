/*
 * Public entry points for file downloads, each keyed by a tag the caller chooses. Starting,
 * cancelling and removing a download all go through DownLoadManager. Progress is read from the
 * DownloadCacheDao record for that key. httpDownload starts downloadFile in a new MainScope
 * coroutine, so callers need not be suspending.
 */
package com.renvitec.net

import com.renvitec.net.download.DownLoadListener
import com.renvitec.net.download.DownLoadManager
import com.renvitec.net.download.cache.DownloadCacheDao
import com.renvitec.net.download.model.DownloadProgress
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.http.Url
import java.io.File

fun cancelAll() {
    DownLoadManager.cancelAll()
}

fun delete(key: String) {
    DownLoadManager.remove(key)
}

/**
 * 下载
 * @param key 下载的tag
 * @param url 下载连接
 * @param savePath 储存下载文件的目录
 * @param saveName 保存文件的名字
 * @param breakPointDownLoad 是否支持断点下载
 */
fun httpDownload(
    key: String,
    @Url url: String,
    savePath: String,
    saveName: String,
    breakPointDownLoad: Boolean = true,
    loadListener: DownLoadListener
) {
    // The scope is created per call and not kept, so stopping the download goes through
    // cancelDownload or cancelAll.
    MainScope().launch {
        downloadFile(key, url, savePath, saveName, breakPointDownLoad, loadListener)
    }
}

suspend fun downloadFile(
    key: String,
    @Url url: String,
    savePath: String,
    saveName: String,
    breakPointDownLoad: Boolean = true,
    loadListener: DownLoadListener
) {
    DownLoadManager.startDownLoad(key, url, savePath, saveName, breakPointDownLoad, loadListener)
}

/**
 * 获取某个任务的当前下载进度
 * @param key 任务信息
 */
fun getDownloadProgress(key: String): DownloadProgress? {
    val urlKey: String = key
    val cacheDao = DownloadCacheDao(null)
    val downCache = cacheDao.query(urlKey)
    // 查询的时候就进行一次自动校验，若是之前缓存的文件被删除，可以直接清除对应的缓存记录
    if (downCache != null && !File(downCache.filePath).exists()) {
        cacheDao.delete(urlKey)
        return null
    }
    val currentLength = downCache?.currentLength ?: 0L
    val totalFile = downCache?.fileLength ?: 0L
    // The percentage is truncated to an int, so 512 of 2048 bytes gives 0.25 * 100 = 25. With no
    // record or a zero length it is 0, so a missing record yields DownloadProgress(0, 0, 0). Null
    // is returned only when a record exists but its file is gone.
    val progress = if (totalFile > 0) {
        ((currentLength / totalFile.toFloat()) * 100).toInt()
    } else {
        0
    }
    return DownloadProgress(currentLength, totalFile, progress)
}

fun pauseAll() {
    // Makes the same DownLoadManager call as cancelAll.
    DownLoadManager.cancelAll()
}

/**
 * 取消下载
 * @param key 下载的tag
 */
fun cancelDownload(key: String) {
    DownLoadManager.cancel(key)
}
