/*
 * Runs one GET request as a suspend function value. Invoking it with a CoroutineScope builds a
 * fresh RequestHolder, sets the holder's type and callback, and packs the form parameters and
 * headers into RequestParams. It then passes all of these to realCallAndAddToScope with method
 * code 0. After that call returns, it logs under the holder's key and hands the same holder to
 * DataCallbackUtils.dispatchData along with both data callbacks.
 */
package com.renvitec.doctor.views.assistant.viewmodel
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
 * Because it implements suspend (CoroutineScope) -> Unit, an instance can be passed wherever such
 * a suspend lambda is expected. Every constructor value is only forwarded to the calls in invoke.
 */
class AssistantViewModelGetServiceListInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String) -> Unit)?,
    private val onDataBack: ((Any?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new holder is created on each invocation, so two runs of the same instance never write
        // into one holder.
        val holder = RequestHolder<Any>()

        holder.type = ServiceTypeToken().type

        holder.callback = AssistantViewModelGetServiceListInlinedHttpGetDefaultClosure1x2()

        val reqP = RequestParams(
            formParams = params,
            headers = headers
        )

        // request method: 0 = GET
        realCallAndAddToScope(scope, holder,
            url,
            0,
            jobStore,
            reqP,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

        // The "httpGet" label and both nullable callbacks go to dispatchData together; this class
        // does not choose which callback fires.
        DataCallbackUtils.dispatchData(
            "httpGet", holder, onDataBackWithMsg, onDataBack
        )
    }
}
