/*
 * Builds one suspendable request that expects a list of SaveChoosePatientInfo. A typed
 * RequestHolder with a result callback goes with the URL, query params and headers to
 * realCallAndAddToScope in the caller's scope. It is then logged and dispatched to
 * onDataBackWithMsg or onDataBack, one holder carrying state through all three steps.
 */
package com.renvitec.doctor.views.social.choice

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.SaveChoosePatientInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class ChoosePatientActivityGetChoosePatientInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ArrayList<SaveChoosePatientInfo>, String) -> Unit)?,
    private val onDataBack: ((ArrayList<SaveChoosePatientInfo>) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<ArrayList<SaveChoosePatientInfo>>()
        //获取其泛型type
        val type = object : TypeToken<ArrayList<SaveChoosePatientInfo>>() {}.type
        // The TypeToken keeps ArrayList<SaveChoosePatientInfo> whole, element type included, which
        // a plain class literal would lose.
        httpResultData.type = type
        httpResultData.callback = GetChoosePatientOnResult()

        // Named arguments fill only formParams and headers, so every other RequestParams field
        // keeps its default.
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")

        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
