/*
 * Loads another page of patients with a GET request, run as a suspend block over a given coroutine
 * scope. The stored URL, tracker, maps, load state and hooks are used only inside invoke. There a
 * RequestHolder typed by ChoosePatientInfoListType goes to realCallAndAddToScope together with the
 * request settings. The holder's key is then logged, and the same holder is handed to
 * DataCallbackUtils.dispatchData with both callbacks. A page handler such as
 * PatientListGroupFragmentLoadMorePatientInfoClosure2 fits the onDataBack slot.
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

class PatientListGroupFragmentLoadMorePatientInfoInlinedHttpGetDefaultClosure(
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
            type = ChoosePatientInfoListType().type
            // Only checks that the parsed data is a patient list
            callback = { it as ArrayList<ChoosePatientInfo> }
        }
        val requestParams = RequestParams(formParams = params, headers = headers)
        // Runs before logging and dispatch; every hook passed here may be null.
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        // The holder is dispatched only after the call step has returned.
        DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
