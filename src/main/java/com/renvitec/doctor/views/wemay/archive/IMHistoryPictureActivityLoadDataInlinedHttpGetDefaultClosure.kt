/*
 * Runs an HTTP request for a list of history picture entries inside a caller-supplied coroutine
 * scope. Invoking it builds a RequestHolder, gives it the target type, and wraps the form params
 * and headers. It then hands these to realCallAndAddToScope together with the job tracker, the
 * load state and the three hook lambdas. After that call returns, it logs under the holder's key
 * and passes the holder and both data callbacks to DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.wemay.archive

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.IMHistoryPictureInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class IMHistoryPictureActivityLoadDataInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((List<IMHistoryPictureInfo>, String) -> Unit)?,
    private val onDataBack: ((List<IMHistoryPictureInfo>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<List<IMHistoryPictureInfo>>()
        // An anonymous TypeToken subclass keeps the list's element type past generic erasure, so
        // the parser can build IMHistoryPictureInfo objects.
        holder.type = object : TypeToken<List<IMHistoryPictureInfo>>() {}.type
        // Only checks the parsed result's type; the data is delivered after the call
        holder.callback = { it as List<IMHistoryPictureInfo> }
        val requestParams =
            RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
