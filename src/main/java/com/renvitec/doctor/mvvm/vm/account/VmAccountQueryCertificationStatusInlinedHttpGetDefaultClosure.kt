/*
 * Performs one GET request as a suspend function of a CoroutineScope, so a caller can run it
 * inside any scope it chooses. It builds a RequestHolder and passes it, with the form params and
 * headers, to realCallAndAddToScope. It then logs under the holder's key and hands the same holder
 * to DataCallbackUtils.dispatchData together with both data callbacks. The holder is the only
 * state shared between these steps, and the logging and dispatch run only after
 * realCallAndAddToScope returns.
 */
package com.renvitec.doctor.mvvm.vm.account

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.AuthenticationStatusInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

public class VmAccountQueryCertificationStatusInlinedHttpGetDefaultClosure<U>(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: (U?, String?) -> Unit,
    private val onDataBack: (U?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the GET request in the given scope, logs it and hands the result to the callbacks.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val requestMode = 0 // GET

        val holder = RequestHolder<U>().apply {
            // The Gson type is AuthenticationStatusInfo, not U, so U must match it or the callback
            // gets a value of another type.
            type = object : TypeToken<AuthenticationStatusInfo>() {}.type
            // Identity callback: the value passes through unchanged and is never cast to U.
            callback = { data -> data }
        }

        // The caller's params go in only as form params, so this GET sends no JSON body and no
        // file part.
        realCallAndAddToScope(
            coroutineScope = scope,
            httpResultData = holder,
            url = url,
            requestMode = requestMode,
            jobStore = jobStore,
            paramsWrapper = RequestParams(formParams = params, headers = headers),
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )

        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Both callbacks are handed over together, under the tag "httpGet" rather than the log tag
        // above.
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
