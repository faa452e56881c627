/*
 * Performs a single HTTP GET for a report's details within the given coroutine scope and delivers
 * the ReportDetailsResponse to the caller's callbacks. A RequestHolder gets its Type from
 * ReportDetailInfoTypeToken and a cast callback, and is then sent through realCallAndAddToScope
 * with the tracker, the parameters and headers, the LCE state and the optional hooks. Once that
 * suspending call returns, the holder's key is logged and the holder is dispatched to the
 * callbacks.
 */
package com.renvitec.fetal.viewmodel

import com.renvitec.fetal.model.ReportDetailsResponse
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class ReportViewModelGetReportDetailInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: (data: ReportDetailsResponse?, msg: String?) -> Unit,
    private val onDataBack: (T: ReportDetailsResponse?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<ReportDetailsResponse?>()
        requestHolder.type = ReportDetailInfoTypeToken().type
        // Only checks that the result has the expected type
        requestHolder.callback = { it as ReportDetailsResponse? }
        // params is passed positionally, and only headers is named. Either map may be null.
        val requestParams = RequestParams(params, headers = headers)
        realCallAndAddToScope(
            scope, requestHolder, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        // dispatchData receives the holder tagged httpGet and both callbacks, and chooses between
        // them internally.
        DataCallbackUtils.dispatchData<ReportDetailsResponse?>("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
