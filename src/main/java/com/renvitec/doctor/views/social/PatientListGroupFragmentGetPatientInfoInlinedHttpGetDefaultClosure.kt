/*
 * Runs a GET request for a patient list as a suspend block over the coroutine scope it receives.
 * The constructor only stores the URL, job tracker, parameter and header maps, load state and
 * optional hooks. invoke builds a RequestHolder, hands it with the request settings to
 * realCallAndAddToScope, logs the holder's key, then passes the same holder to
 * DataCallbackUtils.dispatchData with both data callbacks, strictly in that order.
 */
package com.renvitec.doctor.views.social

import com.renvitec.net.base.HttpInfo
import com.renvitec.doctor.models.entity.ChoosePatientInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend (CoroutineScope) -> Unit function type, so an instance can be passed
 * wherever such a block is expected.
 */
class PatientListGroupFragmentGetPatientInfoInlinedHttpGetDefaultClosure(
    internal val url: String,
    internal val jobStore: JobTracker?,
    internal val params: Map<String, Any?>?,
    internal val headers: Map<String, String>?,
    internal val lce: LceState,
    internal val isHttpExecutedCanceled: (() -> Unit)?,
    internal val isHttpError: ((HttpInfo) -> Boolean)?,
    internal val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    internal val onDataBackWithMsg: ((ArrayList<ChoosePatientInfo>, String) -> Unit)?,
    internal val onDataBack: ((ArrayList<ChoosePatientInfo>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<ArrayList<ChoosePatientInfo>>().apply {
            // The parse type comes from GetPatientInfoTypeToken here, not from
            // ChoosePatientInfoListType.
            type = GetPatientInfoTypeToken().type
            callback = PatientListGroupFragmentGetPatientInfoInlinedHttpGetDefaultClosure1x2()
        }
        // Both maps may be null; params are sent as form parameters.
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        // Either callback may be null; both go to dispatchData together.
        DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
