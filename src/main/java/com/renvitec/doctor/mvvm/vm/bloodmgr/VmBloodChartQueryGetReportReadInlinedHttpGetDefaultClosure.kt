/*
 * Runs one GET request and then hands its result on, all through a single RequestHolder that the
 * three later steps share. The holder gets its type and callback first, then goes to
 * realCallAndAddToScope along with the scope, job tracker, LCE state and hook callbacks. Logging
 * and dispatch run only after that call returns, and both read the same holder.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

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
 * Coroutine body of the GET request for the report-read query: runs the call in the
 * given scope, logs it and hands the result to the callbacks.
 */
class VmBloodChartQueryGetReportReadInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((data: Any, msg: String) -> Unit)?,
    private val onDataBack: ((data: Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    /**
     * A new holder is built on each invocation, so separate runs never share a type, a callback or
     * a key.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val temp = RequestHolder<Any>().apply {
            // The type and callback are set before the call so that realCallAndAddToScope gets a
            // complete holder.
            type = ReportReadTypeToken().type
            callback = VmBloodChartQueryGetReportReadInlinedHttpGetDefaultClosure1x2()
        }
        // The query map is passed as formParams, and a null map or null headers go through
        // unchanged.
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(
            scope,
            temp,
            url,
            0,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // Logging comes after the call returns, so it reads the key the holder has by then.
        NetLogger.logMessage(temp.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", temp, onDataBackWithMsg, onDataBack)
    }
}
