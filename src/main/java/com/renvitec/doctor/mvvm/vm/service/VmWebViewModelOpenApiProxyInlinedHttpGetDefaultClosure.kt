/*
 * Suspend function object that runs one GET and delivers the result untyped: the holder is a
 * RequestHolder<Any>, so onDataBack and onDataBackWithMsg receive Any. A single RequestHolder is
 * the state the steps share. It is set up first and then given to realCallAndAddToScope.
 * Afterwards its key is logged and the same holder goes to DataCallbackUtils.dispatchData, so
 * these steps must keep this order.
 */
package com.renvitec.doctor.mvvm.vm.service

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
 * Builds the GET request, runs it in the given scope and then hands the result
 * to the data callbacks.
 */
class VmWebViewModelOpenApiProxyInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any, msg: String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // One holder per invocation, so repeated calls never share request state.
        val holder = RequestHolder<Any>()
        holder.apply {
            type = OpenApiTypeToken().type
            callback = VmWebViewModelOpenApiProxyInlinedHttpGetDefaultClosure1x2()
        }
        // Null params or headers go into RequestParams as they are; no defaults are filled in
        // here.
        val requestParams: RequestParams = RequestParams(
            params,
            headers = headers
        )
        // The nullable hooks are passed on unchanged, so a null hook stays null rather than being
        // replaced.
        realCallAndAddToScope(
            scope, holder, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // Runs after the call returns and uses the key of the holder that the call received.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
