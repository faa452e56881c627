/*
 * Sends an HTTP DELETE in two ways: one launches the request in a scope made from the job tracker
 * and LCE state and reports through callbacks, the other runs it in a scope the caller supplies
 * and returns the holder. Both make a RequestHolder typed for the reified T, pass it to
 * realCallAndAddToScope with requestMode 3 and the query map sent as formParams, then log under
 * the holder's key.
 */
package com.renvitec.net

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 发起 DELETE 请求，结果交给 onDataBackWithMsg / onDataBack 回调
 */
inline fun <reified T> httpDelete(
    @Url url: String,
    jobStore: JobTracker,
    @QueryMap params: Map<String, Any?>? = null,
    @HeaderMap headers: Map<String, String>? = null,
    lce: LceState = LceState(),
    noinline isHttpExecutedCanceled: (() -> Unit)? = null,
    noinline isHttpError: ((HttpInfo) -> Boolean)? = null,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)? = null,

    noinline onDataBackWithMsg: ((T?, String?) -> Unit)? = null,
    noinline onDataBack: ((T?) -> Unit)? = null
) {
    // launch returns at once, so httpDelete ends before the request does; the caller sees the
    // result only through onDataBackWithMsg or onDataBack.
    val scope = createJobScope(jobStore, lce)
    scope.launch {
        val holder = RequestHolder<T>()
        // The anonymous TypeToken subclass keeps T's full generic type, which works because T is
        // reified here; for T = List<String>, holder.type is List<String>, not the erased List.
        holder.type = object : TypeToken<T>(){}.type
        holder.callback = { }
        realCallAndAddToScope(
            coroutineScope = this,
            httpResultData = holder,
            url = url,
            requestMode = 3,
            jobStore = jobStore,
            paramsWrapper = RequestParams(formParams = params, headers = headers),
            lce = lce,

            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )
        NetLogger.logMessage(holder.key, true, "httpDeleteBySuspend")
        // Runs only after realCallAndAddToScope has returned within this coroutine; both callbacks
        // are passed, and either may be null.
        DataCallbackUtils.dispatchData("httpDelete", holder, onDataBackWithMsg, onDataBack)
    }
}

/**
 * 在给定的协程作用域里发起 DELETE 请求，返回保存结果的 RequestHolder
 */
suspend inline fun <reified T> httpDeleteBySuspend(
    coroutineScope: CoroutineScope,
    @Url url: String,
    jobStore: JobTracker,
    @QueryMap params: Map<String, Any?>? = null,
    @HeaderMap headers: Map<String, String>? = null,
    lce: LceState = LceState(),
    noinline isHttpExecutedCanceled: (() -> Unit)? = null,
    noinline isHttpError: ((HttpInfo) -> Boolean)? = null,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)? = null
): RequestHolder<T> {
    // Nothing is launched here: the calling coroutine goes through realCallAndAddToScope and gets
    // the holder afterwards, and coroutineScope is only passed through.
    val holder = RequestHolder<T>()
    holder.type = object : TypeToken<T>(){}.type
    holder.callback = { }
    realCallAndAddToScope(
        coroutineScope = coroutineScope,
        httpResultData = holder,
        url = url,
        requestMode = 3,
        jobStore = jobStore,
        paramsWrapper = RequestParams(formParams = params, headers = headers),
        lce = lce,
        isHttpExecutedCanceled = isHttpExecutedCanceled,
        isHttpError = isHttpError,
        isHttpCallExecuted = isHttpCallExecuted
    )
    NetLogger.logMessage(holder.key, true, "httpDeleteBySuspend")
    return holder
}
