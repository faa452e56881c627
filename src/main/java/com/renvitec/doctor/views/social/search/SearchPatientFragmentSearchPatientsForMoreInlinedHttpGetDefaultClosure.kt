/*
 * Runs one suspending HTTP GET for a further page of patients inside the caller's coroutine scope.
 * It prepares a RequestHolder with the list type and a callback, and wraps the params and headers
 * into a request. It then passes them, with the tracker, LCE state and three HTTP hooks, to
 * realCallAndAddToScope. After that call returns, it logs the holder key and hands the holder and
 * both data callbacks to DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.social.search

import com.renvitec.doctor.models.entity.ChoosePatientInfo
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
 * HTTP GET block of the patient search paging: loads more patients and hands the result to the callbacks.
 */
class SearchPatientFragmentSearchPatientsForMoreInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ArrayList<ChoosePatientInfo>, String) -> Unit)?,
    private val onDataBack: ((ArrayList<ChoosePatientInfo>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<ArrayList<ChoosePatientInfo>>().also {
            // The type comes from a TypeToken subclass, so the element type survives erasure,
            // which a plain class literal would lose.
            it.type = ChoosePatientListType().type
            it.callback = PatientListLoadedCallback()
        }
        // Params go out as form params; params and headers may both be null.
        val request =
            RequestParams(formParams = params, headers = headers)
        // Suspends here, so the logging and dispatch below run only after this call returns.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, request, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Passes both callbacks so dispatchData can choose between the message and plain variants.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
