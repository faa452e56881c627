package com.renvitec.net.download.core

import android.os.Handler
import com.renvitec.net.download.DownLoadListener
import kotlinx.coroutines.CoroutineScope

/**
 * 设置开始下载
 */
internal class RealDownLoadRealStartToDownLoadClosure3(
    private val handler: Handler,
    private val loadListener: DownLoadListener,
    private val key: String
) : suspend (CoroutineScope) -> Boolean {
    /**
     * Only queues onStart on the handler's looper; the result is whether posting succeeded,
     * false when that looper is quitting.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = handler.post { loadListener.onStart(key) }
}
