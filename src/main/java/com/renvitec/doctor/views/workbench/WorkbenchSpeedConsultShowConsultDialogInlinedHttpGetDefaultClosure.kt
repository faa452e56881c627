/*
 * Wraps a GET for a CertificationState as a suspend function of a CoroutineScope, so a caller can
 * pass it to a launch-style builder. invoke builds a RequestHolder typed by TypeToken, then runs
 * the call with the stored params, headers, tracker, LceState and hooks. Afterwards it logs the
 * holder key and hands the holder and both optional callbacks to DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.workbench

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.CertificationState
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
 * 以 GET 方式请求认证状态并分发结果
 */
class WorkbenchSpeedConsultShowConsultDialogInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((CertificationState?, String) -> Unit)?,
    private val onDataBack: ((CertificationState?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<CertificationState>()
        httpResultData.type = object : TypeToken<CertificationState>() {}.type
        // A parsed value that is not a CertificationState makes the as cast throw
        // ClassCastException.
        httpResultData.callback = { result ->
            result as CertificationState
        }

        // Only form params and headers are set, so the other RequestParams fields keep their
        // defaults.
        val requestParams = RequestParams(formParams = params, headers = headers)
        // 0: GET
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        // Both callbacks are nullable and passed on as given; the first also receives the message
        // as a non-null String.
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
