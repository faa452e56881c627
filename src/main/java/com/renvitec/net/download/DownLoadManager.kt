/*
 * Facade over DownLoadPool's per-key maps of scopes, listeners and file paths. It starts downloads
 * by handing them to RealDownLoad on the IO dispatcher, and cancels or removes them by key. Cancel
 * notifies the listener and then cancels the scope, but leaves the pool entries in place. Remove
 * also deletes the saved file and drops every entry for the key.
 */
package com.renvitec.net.download

import com.renvitec.net.download.core.RealDownLoad
import com.renvitec.net.util.IdGenerator
import com.renvitec.net.util.NetLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * @Description 下载管理类
 */
object DownLoadManager {

    /**
     * 移除所有下载
     *
     */
    fun removeAll() {
        // The listeners map is a ConcurrentHashMap, whose iterator tolerates remove() deleting
        // entries during the loop without throwing.
        for ((key, _) in DownLoadPool.listeners) {
            remove(key)
        }
    }

    /**
     * 移除某一下载资源，包括下载队列、监听以及本地资源
     *
     * @param key DownLoadPool  key
     */
    fun remove(key: String) {
        // The listener is notified before the pool entries are dropped, because getListener(key)
        // returns null once DownLoadPool.remove has run.
        DownLoadPool.getListener(key)?.onRemove(key)
        DownLoadPool.getPath(key)?.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
        DownLoadPool.remove(key)
    }

    /**
     * 取消当前的下载
     *
     * @param key DownLoadPool  key
     */
    fun cancel(key: String) {
        // cancelJob only cancels a scope that is still active, and the entries stay, so a later
        // remove can still find the path.
        DownLoadPool.getListener(key)?.onCancel(key)
        DownLoadPool.cancelJob(key)
    }

    /**
     * 取消所有当前的下载
     *
     */
    fun cancelAll() {
        for ((key, _) in DownLoadPool.listeners) {
            cancel(key)
        }
    }

    /**
     * 开始下载
     * @param key DownLoadPool 入参
     * @param url 下载链接
     * @param savePath 保存路径
     * @param saveName 保存文件名称
     * @param breakPointDownLoad 是否是断点续传
     * @param loadListener 下载进度回调
     */
    suspend fun startDownLoad(
        key: String,
        url: String,
        savePath: String,
        saveName: String,
        breakPointDownLoad: Boolean,
        loadListener: DownLoadListener
    ) {
        val traceId: String = IdGenerator.generateId()
        NetLogger.warn(traceId, "downLoad  key: $key    ", "startDownLoad")
        // An empty name is reported on the main dispatcher, and the method returns before any
        // scope is touched.
        if (saveName.isEmpty()) {
            withContext(Dispatchers.Main) {
                loadListener.onError(key, Throwable("save name is Empty"))
            }
            return
        }
        // A still-active scope for this key is cancelled, which also sends onCancel. An inactive
        // one is only unregistered, with no callback.
        val job = DownLoadPool.getJob(key)
        if (job != null && job.isActive) {
            NetLogger.warn(traceId, "key: $key 已经在队列中", "startDownLoad")
            cancel(key)
        } else if (job != null && !job.isActive) {
            NetLogger.warn(traceId, "key: $key 已经在队列中 但是已经不再活跃 remove", "startDownLoad")
            DownLoadPool.removeJob(key)
        }
        // RealDownLoad receives this IO-dispatched scope, and startDownLoad suspends until that
        // call returns.
        withContext(Dispatchers.IO) {
            RealDownLoad.realStartToDownLoad(
                traceId, key, url, savePath, saveName,
                breakPointDownLoad, loadListener, this
            )
        }
    }
}
