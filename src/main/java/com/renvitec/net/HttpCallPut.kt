/*
 * Sends HTTP PUT requests with an optional JSON body and headers, either fire-and-forget with
 * callbacks or from a coroutine that gets the request holder back. Both paths build a
 * RequestHolder typed by the reified T and wrap json and headers in RequestParams. They pass
 * these, with the JobTracker, the LceState and the three status hooks, to realCallAndAddToScope,
 * then log under the holder's key. httpPut opens its own scope and sends the holder to the result
 * listeners. httpPutBySuspend runs in the caller's scope and leaves reading the holder to the
 * caller.
 */
package com.renvitec.net

import com.google.gson.reflect.TypeToken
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
import retrofit2.http.Url

inline fun <reified T> httpPut(
    @Url url: String,
    jobStore: JobTracker,
    json: Any? = null,
    @HeaderMap headers: Map<String, String>? = null,
    lce: LceState = LceState(),
    noinline isHttpExecutedCanceled: HttpExecutedCanceled = null,
    noinline isHttpError: HttpError = null,
    noinline isHttpCallExecuted: HttpExecuted = null,
    noinline onDataBackWithMsg: ResultListenerWithMsg<T?> = null,
    noinline onDataBack: ResultListener<T?> = null,
) {
    // The scope is built from jobStore and lce, the same objects that are passed to the request
    // below, so no caller scope is needed.
    val coScope: CoroutineScope = createJobScope(jobStore, lce)
    coScope.launch {
        val holder = RequestHolder<T>().apply {
            // The anonymous TypeToken subclass keeps the full generic type, for example List<Item>
            // and not just List, which the reified T makes available at run time.
            type = object : TypeToken<T>() {}.type
            // Casts the parsed value to T without a check, so a mismatch shows up only when the
            // value is used as T.
            callback = {
                it as T
            }
        }
        val params = RequestParams(
            json = json,
            headers = headers
        )
        realCallAndAddToScope(
            this, holder,
            url,
            2,
            jobStore,
            params,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        NetLogger.logMessage(holder.key, true, "httpPutBySuspend")
        // Runs after realCallAndAddToScope returns in this same coroutine, so the listeners get
        // the holder as the call left it.
        DataCallbackUtils.dispatchData("httpPut", holder, onDataBackWithMsg, onDataBack)
    }

}

suspend inline fun <reified T> httpPutBySuspend(
    coroutineScope: CoroutineScope,
    @Url url: String,
    jobStore: JobTracker,
    json: Any? = null,
    @HeaderMap headers: Map<String, String>? = null,
    lce: LceState = LceState(),
    noinline isHttpExecutedCanceled: HttpExecutedCanceled = null,
    noinline isHttpError: HttpError = null,
    noinline isHttpCallExecuted: HttpExecuted = null,
): RequestHolder<T> {
    val holder = RequestHolder<T>().apply {
        type = object : TypeToken<T>() {}.type
        callback = {
            it as T
        }
    }
    val params = RequestParams(
        json = json,
        headers = headers
    )
    realCallAndAddToScope(
        coroutineScope, holder,
        url,
        2,
        jobStore,
        params,
        lce,
        isHttpExecutedCanceled,
        isHttpError,
        isHttpCallExecuted
    )
    NetLogger.logMessage(holder.key, true, "httpPutBySuspend")
    // The caller reads the outcome from the returned holder, since no listeners are taken here.
    return holder
}
