/*
 * Runs one request for the next answer as a suspend callable: it builds a request holder typed as
 * Any, bundles the params and headers, and hands both to realCallAndAddToScope together with the
 * caller's scope, job tracker, LCE state and hooks. Only after that call returns does it log under
 * the holder's key and pass the holder to DataCallbackUtils, which takes both data callbacks. The
 * constructor captures everything, so invoke itself needs only a scope.
 */
package com.renvitec.doctor.views

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

//加载下一条回答
class AnswerDetailViewModelNextInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any>,
    private val headers: Map<String, Any>,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: ((info: HttpInfo) -> Boolean),
    private val isHttpCallExecuted: ((info: HttpInfo) -> Boolean),
    private val onDataBackWithMsg: ((data: Any?, msg: String?) -> Unit),
    private val onDataBack: ((any: Any?) -> Unit)
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>().apply {
            // The anonymous TypeToken subclass keeps the generic type available at runtime despite
            // erasure; here that type is just Any.
            type = object : TypeToken<Any>() {}.type
            callback = AnswerDetailViewModelNextInlinedHttpGetDefaultClosure1x2()
        }
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(
            scope = scope,
            httpInfo = holder,
            func = url,
            0,
            jobStore = jobStore,
            params = requestParams,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            onHttpError = isHttpError,
            onHttpCallExecuted = isHttpCallExecuted
        )
        // Uses the key of the same holder that was passed to realCallAndAddToScope.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils
            .dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
