/*
 * Runs one GET request for navigation data as a suspend function that takes a CoroutineScope.
 * invoke creates a RequestHolder and sets its Gson type from BottomDataBeanTypeToken and its
 * callback to the BottomDataBean cast. It builds RequestParams from params and headers, then
 * passes these, with the scope, job tracker, LCE state and the three hooks, to
 * realCallAndAddToScope. Once that returns, it logs the holder's key and gives the holder and both
 * data callbacks to DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.home

import com.renvitec.doctor.views.home.bean.BottomDataBean
import com.renvitec.net.base.LceState
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * getNavigationData 中内联 httpGet 生成的请求协程
 */
class HomeViewModelGetNavigationDataInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((BottomDataBean?, String) -> Unit)?,
    private val onDataBack: ((BottomDataBean?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<BottomDataBean>()
        val type = BottomDataBeanTypeToken().type
        httpResultData.type = type
        httpResultData.callback = HomeViewModelGetNavigationDataInlinedHttpGetDefault1Callback()
        // params is passed by position and headers by name; both are nullable and are forwarded as
        // given.
        val requestParams = RequestParams(params, headers = headers)
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // These steps run after realCallAndAddToScope returns and read the holder in the state
        // that call left it.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
