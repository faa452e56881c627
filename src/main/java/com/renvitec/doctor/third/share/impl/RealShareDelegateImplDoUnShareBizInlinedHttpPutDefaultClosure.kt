/*
 * Suspend body that runs a PUT request in the given scope and then passes on its result. It fills
 * a RequestHolder with the Any type from HttpPutTypeToken and a plain cast callback, wraps json
 * and headers in RequestParams, and calls realCallAndAddToScope. It then logs the holder key and
 * hands the holder to DataCallbackUtils with onDataBackWithMsg and onDataBack. The holder is the
 * call's target and the source for logging and dispatch, so those steps must follow the call.
 */
package com.renvitec.doctor.third.share.impl

import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/** httpPut 请求的协程体 */
class RealShareDelegateImplDoUnShareBizInlinedHttpPutDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Boolean)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        holder.type = HttpPutTypeToken().type
        holder.callback = { it as Any }
        val params = RequestParams(json = json, headers = headers)
        realCallAndAddToScope(
            coroutineScope = scope,
            httpResultData = holder,
            url = url,
            // 2 为 PUT 请求
            requestMode = 2,
            jobStore = jobStore,
            paramsWrapper = params,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled?.let { f -> { f(); Unit } },
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )
        NetLogger.logMessage(holder.key, true, "httpPutBySuspend")
        DataCallbackUtils.dispatchData("httpPut", holder, onDataBackWithMsg, onDataBack)
    }
}
