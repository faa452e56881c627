/*
 * Builds one suspendable request for the patient group list as PatientTagInfo items. A typed
 * RequestHolder with a result callback goes with the URL, params and headers to
 * realCallAndAddToScope in the caller's scope. It is then logged and dispatched to whichever data
 * callback was supplied, with the same holder passing through every step.
 */
package com.renvitec.doctor.views.social.choice

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.PatientTagInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class ChoosePatientActivityGetPatientGroupListInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ArrayList<PatientTagInfo>, String) -> Unit)?,
    private val onDataBack: ((ArrayList<PatientTagInfo>) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<ArrayList<PatientTagInfo>>()
        //获取其泛型type
        val type = object : TypeToken<ArrayList<PatientTagInfo>>() {}.type
        // An anonymous TypeToken subclass captures ArrayList<PatientTagInfo>, element type and
        // all.
        httpResultData.type = type
        httpResultData.callback = GetPatientGroupListOnResult()

        // Only formParams and headers are set here, and the other RequestParams fields stay at
        // their defaults.
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")

        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
