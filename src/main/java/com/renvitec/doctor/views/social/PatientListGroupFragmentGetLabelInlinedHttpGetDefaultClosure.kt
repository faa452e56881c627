package com.renvitec.doctor.views.social

import com.renvitec.doctor.models.entity.PatientClassify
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
 * Suspending function object that fetches the patient label list with an HTTP GET and delivers it
 * as ArrayList<PatientClassify>. The constructor captures the URL, request maps, LCE state, the
 * status hooks and the two data callbacks, so one instance describes one complete request. invoke
 * sets up the holder, runs the call in the given scope through realCallAndAddToScope, logs the
 * holder's key, and then lets DataCallbackUtils pass the data to onDataBackWithMsg or onDataBack.
 */
class PatientListGroupFragmentGetLabelInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ArrayList<PatientClassify>, String) -> Unit)?,
    private val onDataBack: ((ArrayList<PatientClassify>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The holder's generic type, its Gson type and the callback's cast all name
        // ArrayList<PatientClassify>. If one is changed, the others must change with it.
        val requestHolder = RequestHolder<ArrayList<PatientClassify>>().apply {
            type = GetLabelTypeToken().type
            callback = GetLabelTagListChecker()
        }
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(coroutineScope, requestHolder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        // Runs only after the suspending call returns, so the holder that dispatchData reads has
        // already been through that call.
        DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
