/*
 * Runs one GET request for an UpgradeInfo result as a suspend function that takes a
 * CoroutineScope. invoke first builds a RequestHolder and gives it the Gson type and a result
 * callback. It then wraps params and headers into RequestParams and hands all of it, with the
 * caller's scope, job tracker, LCE state and hooks, to realCallAndAddToScope. When that call
 * returns, it logs the holder's key and passes the holder and both data callbacks to
 * DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.home

import com.renvitec.doctor.models.entity.UpgradeInfo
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
 * checkMainApp 中内联 httpGet 生成的请求协程
 */
class HomeViewModelCheckMainAppInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((UpgradeInfo?, String) -> Unit)?,
    private val onDataBack: ((UpgradeInfo?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<UpgradeInfo?>()
        val type = UpgradeInfoTypeToken().type
        // The type and the callback are set on the holder before realCallAndAddToScope receives
        // it, so that call sees a fully prepared holder.
        httpResultData.type = type
        httpResultData.callback = HomeViewModelCheckMainAppInlinedHttpGetDefaultClosure1x2()
        val requestParams = RequestParams(params, headers = headers)
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // Logging and dispatch run only after realCallAndAddToScope returns, so they read whatever
        // state that call left in the holder.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
