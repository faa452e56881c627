/*
 * Starts or resumes an HTTP download for a key and writes the body into a memory-mapped region of
 * the target file, beginning at the length already saved. realStartToDownLoad checks the stored
 * record and registers the job, path and listener in DownLoadPool. It then requests bytes from
 * that offset and passes the body to downloadToFile, which resolves the path and calls saveToFile.
 * saveToFile copies the stream in 4 KB chunks and saves the length each time the whole-number
 * percent changes. Listener calls run on the main dispatcher, and the failure paths remove the key
 * from the pool.
 */
package com.renvitec.net.download.core

import android.os.Handler
import android.os.Looper
import com.renvitec.net.core.DownLoadApi
import com.renvitec.net.download.DownloadRecords
import com.renvitec.net.download.DownLoadListener
import com.renvitec.net.download.DownLoadPool
import com.renvitec.net.download.cache.DownloadCacheDao
import com.renvitec.net.util.DownloadUtils
import com.renvitec.net.util.NetLogger
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

object RealDownLoad {
    suspend fun realStartToDownLoad(
        netKey: String,
        key: String,
        url: String,
        savePath: String,
        saveName: String,
        breakPointDownLoad: Boolean,
        loadListener: DownLoadListener,
        coroutineScope: CoroutineScope
    ) {
        val downLoadManger = DownloadCacheDao(netKey)
        NetLogger.warn(
            netKey,
            "key: $key  url:$url  savePath: $savePath  saveName:$saveName",
            methodName = "startDownLoad"
        )
        var currentLength = 0L
        // With resume off, DownloadRecords.deleteDownload runs before the length and completion
        // lookups below, so they see the state it leaves.
        if (!breakPointDownLoad) {
            DownloadRecords.deleteDownload(downLoadManger, key)
        }
        val path = "$savePath/$saveName"
        val saveFile = File(path)

        // A missing file means starting at 0 whatever length is stored, so the bytes are fetched
        // again from the beginning.
        currentLength = if (!saveFile.exists()) {
            0L
        } else {
            DownloadRecords.getDownloadedLength(downLoadManger, key)
        }

        // 查询数据库是否已经下载完成
        if (DownloadRecords.isComplete(downLoadManger, key)) {
            // When the record reports completion, only the listener is told, on the main thread;
            // no request is made and nothing is put in DownLoadPool.
            withContext(
                Dispatchers.Main,
                RealDownLoadRealStartToDownLoadClosure2(netKey, path, loadListener, key)
            )
            return
        }

        NetLogger.warn(netKey, "开始下载 current $currentLength", methodName = "realStartToDownLoad")
        try {
            val handler = Handler(Looper.getMainLooper())

            NetLogger.warn(netKey, "add pool", methodName = "realStartToDownLoad")
            // The pool entries are added before the request is sent. Each failure path in this
            // object calls DownLoadPool.remove for the same key.
            DownLoadPool.putJob(key, coroutineScope)
            DownLoadPool.putPath(key, "$savePath/$saveName")
            DownLoadPool.putListener(key, loadListener)
            withContext(
                Dispatchers.Main,
                RealDownLoadRealStartToDownLoadClosure3(handler, loadListener, key)
            )
            // This is the HTTP Range value for the resume offset; for example, 1048576 bytes
            // already written gives "bytes=1048576-", which asks for the rest of the file.
            val range = "bytes=$currentLength-"
            val downLoadResponse: ResponseBody = DownLoadApi.download(url, range)
            NetLogger.warn(netKey, "下载通道连接成功", methodName = "realStartToDownLoad")
            downloadToFile(
                netKey,
                handler,
                downLoadManger,
                key,
                url,
                savePath,
                saveName,
                currentLength,
                downLoadResponse,
                loadListener
            )
        } catch (e: Exception) {
            NetLogger.debug(netKey, e.toString(), methodName = "realStartToDownLoad")
            withContext(
                Dispatchers.Main,
                RealDownLoadRealStartToDownLoadClosure4(loadListener, key, e)
            )

            DownLoadPool.remove(key)
        }
    }

    private suspend fun downloadToFile(
        netKey: String,
        handler: Handler,
        downLoadManger: DownloadCacheDao,
        key: String,
        url: String,
        savePath: String,
        saveName: String,
        currentLength: Long,
        responseBody: ResponseBody,
        loadListener: DownLoadListener
    ) {
        val filePath = DownloadUtils.buildSavePath(savePath, saveName)
        try {
            // A null path from buildSavePath is reported as a mkdirs failure: the listener gets
            // the error and the pool entry is removed.
            filePath?.let {
                saveToFile(netKey, handler, downLoadManger, url, currentLength, responseBody, it, key, loadListener)
            } ?: run {
                NetLogger.warn(netKey, "mkdirs file [$savePath]  error", methodName = "downloadToFile")
                withContext(Dispatchers.Main) {
                    loadListener.onError(key, Throwable("mkdirs file [$savePath]  error"))
                }
                DownLoadPool.remove(key)
            }
        } catch (e: Throwable) {
            NetLogger.debug(netKey, e.toString(), methodName = "downloadToFile")
            withContext(
                Dispatchers.Main,
                RealDownLoadDownloadToFileClosure3(loadListener, key, e)
            )
            DownLoadPool.remove(key)
        }
    }

    private suspend fun saveToFile(
        netKey: String,
        handler: Handler,
        downLoadManger: DownloadCacheDao,
        url: String,
        currentLength: Long,
        responseBody: ResponseBody,
        filePath: String,
        key: String,
        loadListener: DownLoadListener
    ) {
        // This total sets the end of the mapped region, so it must cover currentLength plus the
        // bytes this response will send.
        val fileLength = DownloadUtils.getTotalLength(currentLength, responseBody)
        // If the record cannot be created, the error is posted to the main looper through the
        // handler and nothing is written to the file.
        if (!DownloadRecords.createRecordIfAbsent(downLoadManger, key, url, filePath, fileLength)) {
            handler.post { reportFileError(loadListener, key, filePath) }
            return
        }
        NetLogger.warn(netKey, "fileLength:  $fileLength", methodName = "saveToFile")
        val inputStream = responseBody.byteStream()

        // In "rwd" mode, writes to the file content are made synchronously to storage.
        val randomAccessFile = RandomAccessFile(File(filePath), "rwd")
        val channel = randomAccessFile.channel
        try {
            // Only the part not yet written is mapped: fileLength - currentLength bytes starting
            // at currentLength. For example, a total of 10000 with 4000 done maps 6000 bytes at
            // offset 4000. A put beyond that size throws, and downloadToFile's catch handles it.
            val buffer = channel.map(FileChannel.MapMode.READ_WRITE, currentLength, fileLength - currentLength)
            val buf = ByteArray(1024 * 4)
            var len = 0
            // shared with the progress callback
            val total = AtomicReference<Long?>(currentLength)
            var progress = 0
            while (inputStream.read(buf).also { len = it } != -1) {
                buffer.put(buf, 0, len)
                val newTotal = total.get()!! + len.toLong()
                total.set(newTotal)
                // For example, 2500 of 10000 bytes gives 25. Saving and notifying happen only when
                // this integer changes, not on every 4 KB read.
                val newProgress = ((newTotal.toFloat() / fileLength) * 100).toInt()
                if (progress != newProgress) {
                    // A later call resumes from the last saved newTotal. Bytes read since the last
                    // percent change are not stored, so they are fetched again.
                    DownloadRecords.saveDownloadedLength(downLoadManger, key, newTotal)
                    withContext(
                        Dispatchers.Main,
                        RealDownLoadSaveToFileClosure4(handler, loadListener, key, newProgress, total, fileLength, filePath)
                    )
                    progress = newProgress
                }
            }
        } finally {
            // Closing happens both on normal end and on exceptions. Exceptions still propagate to
            // downloadToFile's catch.
            inputStream.close()
            randomAccessFile.close()
            channel.close()
        }
    }

    /**
     * This is only called through handler.post, so the listener receives the error on the main
     * looper.
     */
    private fun reportFileError(loadListener: DownLoadListener, key: String, filePath: String) {
        loadListener.onError(key, Throwable("insert db file [$filePath]  error"))
    }
}
