package com.renvitec.doctor.mvvm.vm.account

import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend closure that runs one GET call for U and sends the result to onDataBackWithMsg and
 * onDataBack; the scope is supplied by the caller at invoke time.
 */
public class VmAccountQueryCertificationStatusInlinedHttpGetDefaultClosure<U>(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>,
    private val headers: Map<String, Any?>,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: (t: Any?) -> Boolean,
    private val isHttpCallExecuted: (m: Any?) -> Boolean,
    private val onDataBackWithMsg: (U?, String?) -> Unit,
    private val onDataBack: (U?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the GET request in the given scope, logs it and hands the result to the callbacks.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // realCallAndAddToScope reads 0 as GET here; the POST closure passes 1.
        val start = 0 // GET

        val holder = RequestHolder<U>().apply {
            // The Gson type comes from CertificationStatusTypeToken, not from U, so U must match
            // that token's type or the callback gets a value of another type.
            type = CertificationStatusTypeToken().type
            callback = VmAccountQueryCertificationStatusInlinedHttpGetDefaultClosure1x2()
        }

        // This runs before logging and dispatch, so both see the holder as this call leaves it.
        realCallAndAddToScope(
            scopeCoroutine = scope,
            requestHolder = holder,
            url = url,
            start = start,
            jobStore = jobStore,
            requestParams = RequestParams(formParams = params, headers = headers),
            lceState = lce,
            isHttpCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )

        // Logged under holder.key, which is read only after the call above.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
