/*
 * Runs one suspending HTTP GET that loads the patient search list within the caller's coroutine
 * scope. It follows the same sequence as the paging closure: prepare a typed RequestHolder, wrap
 * params and headers, call realCallAndAddToScope with the tracker, LCE state and hooks, then log
 * and dispatch. The only differences are the token class that supplies the type and the callback
 * class installed on the holder.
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
 * HTTP GET block of the patient search: loads the patient list and hands the result to the callbacks.
 */
class SearchPatientFragmentSearchPatientsInlinedHttpGetDefaultClosure(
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
            // The holder's type takes the full generic list type from the token, so elements are
            // parsed as ChoosePatientInfo rather than raw maps.
            it.type = ChoosePatientListToken().type
            it.callback = SearchPatientFragmentSearchPatientsInlinedHttpGetDefaultClosure1x2()
        }
        val request =
            RequestParams(formParams = params, headers = headers)
        // Suspends until the call returns, so the holder is logged and dispatched only afterwards.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, request, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Both data callbacks may be null and are passed unchanged.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
