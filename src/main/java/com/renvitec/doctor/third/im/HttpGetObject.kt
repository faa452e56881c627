/*
 * Generic suspend GET helper that runs a request in the receiver scope and delivers an untyped
 * result. It prepares a RequestHolder with an Any? type token, builds RequestParams from params
 * and stringified headers, executes through realCallAndAddToScope, then logs and dispatches the
 * held data to the optional callbacks.
 */
package com.renvitec.doctor.third.im

import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import java.util.Objects
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.httpGetObject(
    url: String, jobStore: JobTracker, params: Map<String, Any>?, headers: Map<String, Any>?, lce: LceState,
    isHttpExecutedCanceled: (() -> Boolean)?,
    isHttpError: ((HttpInfo) -> Boolean)?,
    isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    onDataBackWithMsg: ((Any?, String?) -> Any?)?,
    onDataBack: ((Any?) -> Any?)?,
) {
    val requestHolder = RequestHolder<Any?>()
    requestHolder.type = ObjectTypeToken().getType()


    // The callback throws NullPointerException with this message when handed null, and otherwise
    // does nothing.
    requestHolder.callback = {
        Objects.requireNonNull(it, "null cannot be cast to non-null type kotlin.Any")
        Unit
    }

    val requestParams = RequestParams(
        params, null,
        "file",
        null,
        false, headers?.mapValues { it.value.toString() }
    )

    realCallAndAddToScope<Any?>(
        this,
        requestHolder,
        url, 0, jobStore, requestParams, lce,
        isHttpExecutedCanceled?.let { f -> { f(); Unit } }, isHttpError, isHttpCallExecuted,
    )

    NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
    // Runs after the call returns; callbacks are wrapped to return Unit, and null callbacks pass
    // through as null.
    DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg?.let { f -> { d: Any?, m: String -> f(d, m); Unit } }, onDataBack?.let { f -> { d: Any? -> f(d); Unit } })
}
