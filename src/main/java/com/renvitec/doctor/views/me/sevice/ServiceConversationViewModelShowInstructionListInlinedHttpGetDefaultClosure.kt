/*
 * Loads the institution list through a suspend function object that is invoked with the coroutine
 * scope the request should run in. The URL, parameters, headers, load state, tracker and all
 * callbacks are fixed in the constructor and only read by invoke. invoke builds a fresh
 * RequestHolder, passes it to realCallAndAddToScope, logs under its key and then hands the same
 * holder to DataCallbackUtils. Since each invoke makes its own holder, repeated runs share no
 * result state.
 */
package com.renvitec.doctor.views.me.sevice

import com.renvitec.base.entity.InstitutionItem
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

// Runs the GET request for the institution list and hands the result to the callbacks
class ServiceConversationViewModelShowInstructionListInlinedHttpGetDefaultClosure(private val url: String,
                                                                                  private val jobStore: JobTracker?,
                                                                                  private val params: Map<String, Any?>?,
                                                                                  private val headers: Map<String, String>?,
                                                                                  private val lce: LceState,
                                                                                  private val isHttpExecutedCanceled: (() -> Unit)?,
                                                                                  private val isHttpError: ((HttpInfo) -> Boolean)?,
                                                                                  private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
                                                                                  private val onDataBackWithMsg: ((List<InstitutionItem>?, String?) -> Unit)?,
                                                                                  private val onDataBack: ((List<InstitutionItem>?) -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<List<InstitutionItem>>()
        // A TypeToken subclass is needed because a class literal would lose the InstitutionItem
        // element type to erasure.
        httpResultData.type = InstitutionListTypeToken().type
        httpResultData.callback = InstitutionListResultCallback()
        // The params map is sent as formParams alongside the headers, and either map may be null.
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        // This receives the same holder that was given to the call above, so whatever that call
        // left in it is what reaches onDataBackWithMsg or onDataBack.
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
