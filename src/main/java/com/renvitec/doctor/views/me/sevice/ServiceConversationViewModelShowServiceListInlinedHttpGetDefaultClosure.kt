/*
 * Loads the list of service types as a suspend function object that takes the coroutine scope to
 * run the request in. Every request input and optional callback is captured once through the
 * constructor and only read inside invoke. invoke sets up a new RequestHolder with the generic
 * target type and a cast check, wraps params and headers, runs realCallAndAddToScope, logs, and
 * then dispatches the holder. Nothing is kept between invocations, because the holder is local.
 */
package com.renvitec.doctor.views.me.sevice

import com.renvitec.doctor.views.me.sevice.entity.ServiceTypeEntity
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

// Runs the GET request for the service type list and hands the result to the callbacks
class ServiceConversationViewModelShowServiceListInlinedHttpGetDefaultClosure(private val url: String,
                                                                              private val jobStore: JobTracker?,
                                                                              private val params: Map<String, Any?>?,
                                                                              private val headers: Map<String, String>?,
                                                                              private val lce: LceState,
                                                                              private val isHttpExecutedCanceled: (() -> Unit)?,
                                                                              private val isHttpError: ((HttpInfo) -> Boolean)?,
                                                                              private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
                                                                              private val onDataBackWithMsg: ((List<ServiceTypeEntity>?, String?) -> Unit)?,
                                                                              private val onDataBack: ((List<ServiceTypeEntity>?) -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<List<ServiceTypeEntity>>()
        // ServiceTypeListTypeToken keeps List<ServiceTypeEntity> as a full generic type, which a
        // plain class literal would erase.
        httpResultData.type = ServiceTypeListTypeToken().type
        httpResultData.callback = ServiceTypeListResultCallback()
        val requestParams = RequestParams(formParams = params, headers = headers)
        // The holder is handed over only after its type and callback are set.
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        // This uses the holder passed to the call above, so the results stored there are what
        // onDataBackWithMsg or onDataBack receive, and either callback may be null.
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
