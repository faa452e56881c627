/*
 * Performs an HTTP PUT with a JSON body and optional headers inside a caller-supplied coroutine
 * scope. One RequestHolder, typed by JsonObjectTypeToken, is passed in turn to
 * realCallAndAddToScope, NetLogger and DataCallbackUtils. Logging and dispatch run only after the
 * call returns.
 */
package com.renvitec.doctor.presenters.me.person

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
 * Coroutine body of the PUT request that updates the service price: runs the call
 * in the given scope, logs it and hands the result to the data callbacks.
 */
class PersonPresenterUpdateSevicePriceInlinedHttpPutDefaultClosure<T>(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((T, String) -> Unit)?,
    private val onDataBack: ((T) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new holder is built on every invoke, so separate runs never share a type, callback or
        // key.
        val result = RequestHolder<T>().apply {
            type = JsonObjectTypeToken().type
            callback = PersonPresenterUpdateSevicePriceInlinedHttpPutDefaultClosure1x2()
        }

        // Only the body and headers are set here; any other RequestParams fields keep their
        // defaults.
        val requestParams = RequestParams(
            json = json, headers = headers
        )
        // 2 selects the PUT method
        realCallAndAddToScope(
            scope, result, url, 2, jobStore,
            requestParams,
            lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // This reads result.key after the call step, so it logs whatever key the holder has at
        // that point.
        NetLogger.logMessage(
            result.key,
            true,
            "httpPutBySuspend"
        )
        // Both callbacks are nullable and are passed through unchanged.
        DataCallbackUtils.dispatchData(
            "httpPut",
            result,
            onDataBackWithMsg, onDataBack
        )
    }
}
