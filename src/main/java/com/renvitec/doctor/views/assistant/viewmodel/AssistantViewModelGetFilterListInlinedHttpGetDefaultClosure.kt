/*
 * Runs the getFilterList GET request as a suspend function value and delivers the result as
 * AssistantFilterData, imported under the alias AssistantFilters. invoke builds a typed holder and
 * sends it, with the stored query parameters and headers, through realCallAndAddToScope. It then
 * logs under the holder's key and passes the holder with both callbacks to
 * DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.assistant.viewmodel
import com.renvitec.net.base.HttpInfo

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.views.assistant.model.AssistantFilterData as AssistantFilters
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

// ============================================================================
// 网络请求 - getFilterList HTTP GET
// ============================================================================

/**
 * getFilterList 发起的 HTTP GET 请求协程体
 *
 * @param url 接口URL
 * @param jobStore JobTracker实例，用于管理请求Job
 * @param params 请求参数Map
 * @param headers 请求头Map
 * @param lce 加载状态回调
 * @param isHttpExecutedCanceled 判断HTTP请求是否被取消的回调
 * @param isHttpError HTTP请求出错时的回调
 * @param isHttpCallExecuted HTTP请求执行完成的回调
 * @param onDataBackWithMsg 带消息的数据回调
 * @param onDataBack 数据回调
 */
class AssistantViewModelGetFilterListInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((AssistantFilters?, String) -> Unit)?,
    private val onDataBack: ((AssistantFilters?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<AssistantFilters>()
        // AssistantFilters is only an import alias, so this TypeToken resolves to
        // AssistantFilterData, the class Gson maps the response onto.
        httpResultData.type = object : TypeToken<AssistantFilters>() {}.type
        httpResultData.callback = {}
        // Only form parameters and headers are set. The JSON body, files and multipart flag keep
        // their RequestParams defaults, which suits a GET with no body.
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(
            scope,
            httpResultData,
            url,
            0, // 0: GET
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // This runs only after realCallAndAddToScope returns. If that call throws, neither logging
        // nor dispatch happens.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        // Both callbacks take AssistantFilters?, matching the holder's type argument, so changing
        // the model type means changing the import alias, the TypeToken and these callback types
        // together.
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
