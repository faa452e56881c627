/*
 * Runs a request for disease label info inside a coroutine scope the caller supplies, then logs it
 * and passes the result on. The class is itself a suspend function of that scope. Its constructor
 * captures the URL, params, headers, load state and callbacks. invoke builds one RequestHolder and
 * hands it first to the network call, then to the logger and the dispatcher.
 */
package com.renvitec.doctor.views.social

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChooseDiseaseLabelInfo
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
 * GET request for the disease label info: runs the call in the given scope,
 * logs it and passes the result to the data callbacks.
 */
class ChooseDiseaseLabelActivityInitDataInlinedHttpGetDefaultClosure(
        private val url: String, private val jobStore: JobTracker?,
        private val params: Map<String, Any?>?, private val headers: Map<String, String>?, private val lce: LceState,
        private val isHttpExecutedCanceled: (() -> Unit)?,
        private val isHttpError: ((HttpInfo) -> Boolean)?,
        private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
        private val onDataBackWithMsg: ((ChooseDiseaseLabelInfo?, String) -> Unit)?,
        private val onDataBack: ((ChooseDiseaseLabelInfo?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val RequestHolder = RequestHolder<ChooseDiseaseLabelInfo?>()
        // The Gson TypeToken keeps the nullable ChooseDiseaseLabelInfo type at runtime. Type and
        // callback are set before the holder reaches the call.
        RequestHolder.type = object : TypeToken<ChooseDiseaseLabelInfo?>() {}.type
        RequestHolder.callback = { it as ChooseDiseaseLabelInfo }

        // Only form params and headers are passed, both by name.
        val request = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, RequestHolder, url, 0, jobStore, request, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        // Logging and dispatch run only after the suspending call returns. They read the same
        // holder the call received.
        NetLogger.logMessage(RequestHolder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", RequestHolder, onDataBackWithMsg, onDataBack)
    }
}
