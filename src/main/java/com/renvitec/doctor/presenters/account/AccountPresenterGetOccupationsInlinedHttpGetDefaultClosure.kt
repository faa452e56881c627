/*
 * Runs one GET request for the occupation list inside a coroutine scope the caller supplies. The
 * request settings are given up front. Each invoke builds a new RequestHolder with a JSON-object
 * result type and hands it to realCallAndAddToScope with method code 0. It then logs the holder's
 * key and passes the same holder to DataCallbackUtils.dispatchData, which reaches whichever result
 * callbacks were supplied.
 */
package com.renvitec.doctor.presenters.account

import com.renvitec.doctor.presenters.me.person.JsonObjectTypeToken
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
 * Description 职业列表 GET
 */
class AccountPresenterGetOccupationsInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RequestHolder<Any>().apply {
            type = JsonObjectTypeToken().type
            // The callback returns its argument as is, so the parsed value reaches dispatch
            // unchanged.
            callback = { it }
            // Query values are passed as formParams, together with the headers; either map may be
            // null.
            val requestParams = RequestParams(formParams = params, headers = headers)
            realCallAndAddToScope(
                scope,
                this,
                url,
                0, // GET
                jobStore,
                requestParams,
                lce,
                isHttpExecutedCanceled,
                isHttpError,
                isHttpCallExecuted
            )
            //回调
            NetLogger.logMessage(key, true, "httpGetBySuspend")
            // Dispatch starts only after realCallAndAddToScope returns, and it receives this same
            // holder.
            DataCallbackUtils.dispatchData(
                "httpGet",
                this,
                onDataBackWithMsg = onDataBackWithMsg,
                onDataBack = onDataBack
            )
        }
    }
}
