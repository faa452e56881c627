/*
 * Packages the success step as a suspend block: it logs the saved path under netKey, then tells
 * the listener that the download for key finished at that path.
 */
package com.renvitec.net.download.core

import com.renvitec.net.download.DownLoadListener
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 记录日志并通知下载成功
 * @param netKey String
 * @param filePath String
 * @param loadListener DownLoadListener
 * @param key String
 */
internal class RealDownLoadRealStartToDownLoadClosure2(
    private val netKey: String,
    private val filePath: String,
    private val loadListener: DownLoadListener,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * No thread switch happens here, and scope is unused; both calls run on the invoking thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        NetLogger.warn(netKey, "文件下载成功 filePath  :  $filePath", "realStartToDownLoad")
        // Logging comes first, so the success entry is written even if onSuccess throws.
        loadListener.onSuccess(key, filePath)
    }
}
