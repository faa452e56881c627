/*
 * Runs one GET request for the launch ad as a suspend function that takes a CoroutineScope. invoke
 * prepares a RequestHolder typed by AdsInfoTypeToken and fitted with the AdsInfo cast callback,
 * then builds RequestParams from params and headers. It passes these, with the scope, job tracker,
 * LCE state and the three hooks, to realCallAndAddToScope. After that call returns, it logs the
 * holder's key and hands the holder and both data callbacks to DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.AdsInfo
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
 * getLaunchAd 中内联 httpGet 生成的请求协程
 */
class HomeViewModelGetLaunchAdInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((AdsInfo?, String) -> Unit)?,
    private val onDataBack: ((AdsInfo?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<AdsInfo>()
        val type = AdsInfoTypeToken().type
        httpResultData.type = type
        httpResultData.callback = HomeViewModelGetLaunchAdInlinedHttpGetDefault1Callback()
        // params goes in by position and headers by name; either one may be null.
        val requestParams = RequestParams(params, headers = headers)
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // These two steps follow realCallAndAddToScope, so they see the holder as that call left
        // it.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
