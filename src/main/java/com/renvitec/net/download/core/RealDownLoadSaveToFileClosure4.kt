package com.renvitec.net.download.core

import android.os.Handler
import com.renvitec.net.download.DownLoadListener
import com.renvitec.net.download.DownLoadPool
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 *  设置下载进度
 * @param handler Handler
 * @param loadListener DownLoadListener
 * @param key String
 * @param realProgress Int
 * @param currentSaveLength AtomicReference<Long?>
 * @param fileLength Long
 * @param filePath String
 */
internal class RealDownLoadSaveToFileClosure4(
    private val handler: Handler,
    private val loadListener: DownLoadListener,
    private val key: String,
    private val realProgress: Int,
    private val currentSaveLength: AtomicReference<Long?>,
    private val fileLength: Long,
    private val filePath: String
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The saved length is read when the step is posted, so progress and completion describe the
     * same moment; the listener calls run later on the handler's thread, and the Boolean only
     * reports whether the post was queued.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val element = currentSaveLength.get()
        return handler.post {
            loadListener.onProgress(key, realProgress)
            // Throws if the saved length is still null; completion is exact equality, e.g. 1024 of 1024.
            loadListener.onProgressChanged(key, realProgress, element!!, fileLength, element == fileLength)
            if (element == fileLength) {
                //通知下载成功
                loadListener.onSuccess(key, filePath)
                // Removal happens only after success is reported, and only when the lengths match.
                DownLoadPool.remove(key)//下载成功后移除
            }
        }
    }
}
