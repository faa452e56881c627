/*
 * Fetches a list of PrivateChatPatientInfo with a suspend GET in the caller's coroutine scope.
 * invoke creates a RequestHolder typed as ArrayList<PrivateChatPatientInfo>, with its runtime type
 * from PatientInfoListTypeToken and a PatientInfoCallback. The request goes through
 * realCallAndAddToScope with the stored URL, form params, headers, JobTracker, LceState and the
 * three HTTP hooks. The holder key is then logged under httpGetBySuspend, and
 * DataCallbackUtils.dispatchData passes the holder to the list-typed onDataBack or
 * onDataBackWithMsg.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.doctor.models.entity.PrivateChatPatientInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

/**
 *
 *使用suspend 方式请求数据
 *
 *
 */
class PrivateChatTXViewModelLoadPatientInfoInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ArrayList<PrivateChatPatientInfo>, String) -> Unit)?,
    private val onDataBack: ((ArrayList<PrivateChatPatientInfo>) -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<ArrayList<PrivateChatPatientInfo>>().apply {
            // The TypeToken keeps the element type PrivateChatPatientInfo, which erasure would
            // otherwise drop, so Gson can build list items of that class.
            type = PatientInfoListTypeToken().type
            // The callback only checks the ArrayList class and throws on null.
            callback = PatientInfoCallback()
        }
        // Starts the request with the holder configured above; the same holder is reused by the
        // log and the dispatch.
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key,true,"httpGetBySuspend")

        // Runs after the call has returned and delivers list-typed data, with a String alongside
        // it for onDataBackWithMsg.
        DataCallbackUtils.dispatchData("httpGet",requestHolder,onDataBackWithMsg = onDataBackWithMsg,onDataBack = onDataBack)
    }
}
