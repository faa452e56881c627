/*
 * Holds a failed download's key and error as a suspend block that reports them to the listener
 * when invoked.
 */
package com.renvitec.net.download.core

import com.renvitec.net.download.DownLoadListener
import kotlinx.coroutines.CoroutineScope

/**
 * 通知失败回调
 */
internal class RealDownLoadDownloadToFileClosure3(
    private val loadListener: DownLoadListener,
    private val key: String,
    private val throwable: Throwable
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so onError runs directly on whichever thread invokes this
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadListener.onError(key, throwable)
    }
}
