/*
 * Runs a GET request inside the given coroutine scope with a RequestHolder typed by
 * SearchPatientTypeToken, passing the url, params, headers, job tracker and LCE state to
 * realCallAndAddToScope. The canceled, error and executed hooks go straight to that call. After
 * the call, the holder's key is logged and the holder is handed to DataCallbackUtils.dispatchData
 * with the two optional data callbacks. The holder is the state shared by these three steps, so
 * its type and callback are set first.
 */
package com.renvitec.doctor.views.visit

import com.renvitec.doctor.views.prescription.SearchPatientTypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class SelectPatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<Any>().also {
            it.type = SearchPatientTypeToken().type
            it.callback = SelectPatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure1x2()
        }
        var requestParams = RequestParams(formParams = params, headers = headers)
        // Method code 0 means GET, as in VisitHomeViewModel; any of the three hooks may be null.
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        // The "httpGet" tag labels the dispatch; onDataBackWithMsg and onDataBack may each be
        // null.
        DataCallbackUtils.dispatchData(
            "httpGet",
            requestHolder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
