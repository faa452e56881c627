/*
 * Suspending body of the fast-reply GET request, following the same steps as the grab-order
 * request but typed for FastReplyInfo. It fills a RequestHolder with the FastReplyInfo TypeToken
 * and a FastReplyCallback, and wraps the optional params and headers as form params and headers.
 * It then runs realCallAndAddToScope in the given scope, logs the holder key, and finally hands
 * the holder to dispatchData along with both optional result callbacks.
 */
package com.renvitec.doctor.views.quik

import com.renvitec.doctor.models.entity.FastReplyInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * @file: ConsultingFastReplyViewModelLoadFastReplyWordsInlinedHttpGetDefaultClosure.kt
 * @description: 快捷回复网络接口
 */
class ConsultingFastReplyViewModelLoadFastReplyWordsInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((FastReplyInfo, String) -> Unit)?,
    private val onDataBack: ((FastReplyInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<FastReplyInfo>()
        // The TypeToken subclass keeps the generic FastReplyInfo type available at runtime, so the
        // holder gets a concrete type.
        holder.type = FastReplyInfoTypeToken().type
        // FastReplyCallback casts whatever it receives to FastReplyInfo.
        holder.callback = FastReplyCallback()
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
