/*
 * Downloads a URL's bytes from a given offset and hands the raw stream to a listener. The public
 * entry first cancels any active job registered under the same key. It then switches to the IO
 * dispatcher and registers that coroutine scope in the pool. It requests the tail of the resource
 * with an HTTP Range header and reports the start and any errors through the listener.
 */
package com.renvitec.net.download.core

import android.os.Handler
import android.os.Looper
import com.renvitec.net.cancelDownload
import com.renvitec.net.core.DownLoadApi
import com.renvitec.net.download.DownLoadListener2
import com.renvitec.net.download.DownLoadPool
import com.renvitec.net.util.IdGenerator
import com.renvitec.net.util.NetLogger
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

object RealDownLoadWithByte {

    suspend fun startDownLoadWithByte(
        key: String,
        url: String,
        currentLength: Int,
        loadListener: DownLoadListener2
    ) {
        val netKey = IdGenerator.generateId()
        NetLogger.warn(netKey, "downLoad  key: $key", "startDownLoadWithByte")
        // Only one download per key may run: an active earlier scope is cancelled before the new
        // one is registered.
        val runningJob = DownLoadPool.getJob(key)
        runningJob?.let {
            if (it.isActive) {
                NetLogger.warn(netKey, "key: $key 已经在队列中", "startDownLoadWithByte")
                cancelDownload(key)
            }
        }
        //开始下载
        withContext(Dispatchers.IO) {
            realStartToDownLoad(netKey, key, url, loadListener, currentLength, this)
        }
    }

    /**
     * 外部会发起断点续传逻辑，这里不需要处理，之间处理流，然后通过listener回调出去
     */
    private suspend fun realStartToDownLoad(
        netKey: String,
        key: String,
        url: String,
        loadListener: DownLoadListener2,
        currentLength: Int,
        coroutineScope: CoroutineScope
    ) {
        NetLogger.warn(netKey, "startDownLoad key: $key  url:$url", "realStartToDownLoad")
        var ips: InputStream? = null
        var rbs: ResponseBody?
        try {
            val handler = Handler(Looper.getMainLooper())
            NetLogger.warn(netKey, "add pool", "realStartToDownLoad")
            // Registering this IO scope lets cancelDownload(key) find and cancel this download
            // later.
            DownLoadPool.putJob(key, coroutineScope)
            withContext(Dispatchers.Main) {
                // post only queues onStart on the main looper, so it can run after the request
                // below has started.
                handler.post {
                    loadListener.onStart(key)
                }
            }
            // For example, currentLength 1024 gives "bytes=1024-", which asks for byte 1024
            // through the end.
            val range = "bytes=${currentLength}-"
            rbs = DownLoadApi.download(url, range)
            NetLogger.warn(netKey, "下载通道连接成功", "realStartToDownLoad")
            ips = rbs.byteStream()
            // OkHttp reports the body length, or -1 if unknown; with a honoured range this is the
            // remaining bytes, not the full size.
            val contentLength = rbs.contentLength()
            // writeStream consumes the stream synchronously on the IO thread, before finally
            // closes it.
            loadListener.writeStream(key, ips, contentLength)
        } catch (e: Exception) {
            NetLogger.debug(netKey, e.toString(), "realStartToDownLoad")
            withContext(Dispatchers.Main) {
                loadListener.onError(key, e)
            }
        } finally {
            try {
                // Failures while closing are ignored, so they never reach onError.
                ips?.close()
            } catch (e: Exception) {
            }
        }
    }
}
