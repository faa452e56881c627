/*
 * Reports a failure like the throwable-based block, but takes an Exception, which invoke hands
 * with key to the listener's onError.
 */
package com.renvitec.net.download.core

import com.renvitec.net.download.DownLoadListener
import kotlinx.coroutines.CoroutineScope

/**
 * 通知失败回调
 */
internal class RealDownLoadRealStartToDownLoadClosure4(
    private val loadListener: DownLoadListener,
    private val key: String,
    private val throwable: Exception
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, so onError runs directly on the invoking thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadListener.onError(key, throwable)
    }
}
