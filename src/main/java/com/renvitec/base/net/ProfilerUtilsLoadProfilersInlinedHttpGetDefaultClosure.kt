/*
 * Runs a GET request for the configuration endpoint inside the given coroutine scope and hands the
 * parsed string map to the callbacks. invoke fills a RequestHolder with the Gson target type and a
 * cast callback, and wraps params and headers in RequestParams. It then runs the call through
 * realCallAndAddToScope, logs the holder key, and passes the holder to
 * DataCallbackUtils.dispatchData.
 */
package com.renvitec.base.net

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

/**
 * 以 GET 方式请求配置接口，结果按 Map<String, String> 解析后分发给回调
 */
class ProfilerUtilsLoadProfilersInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, String>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: (HttpInfo) -> Boolean,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: (Map<String, String>, String?) -> Unit,
    private val onDataBack: (Map<String, String>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val httpTag = "httpGet"
        val realCallHolder: RequestHolder<Map<String, String>> =
            RequestHolder()
        // The TypeToken subclass keeps the generic Map type at runtime, so Gson can read the body
        // as a map instead of an erased type.
        realCallHolder.type = object : TypeToken<Map<String?, String?>?>() {}.type
        realCallHolder.callback = { data -> data as Map<String, String> }
        val requestParams = RequestParams(
            params, headers = headers
        )
        realCallAndAddToScope(
            scope, realCallHolder, url,
            0, jobStore, requestParams,
            lce, isHttpExecutedCanceled,
            isHttpError, isHttpCallExecuted
        )
        NetLogger.logMessage(realCallHolder.key, true, "httpGetBySuspend")

        // This runs only after realCallAndAddToScope returns, so it reads whatever result the
        // holder then holds. Both onDataBackWithMsg and onDataBack are passed along.
        DataCallbackUtils
            .dispatchData(httpTag, realCallHolder, onDataBackWithMsg, onDataBack)
    }
}
