/*
 * Runs one POST request as a suspend function value that holds its URL, body, files, headers and
 * callbacks. invoke packs the inputs into a RequestParams and sends it, with a fresh result
 * holder, through realCallAndAddToScope. It then logs under the holder's key and passes the holder
 * to DataCallbackUtils.dispatchData along with both data callbacks. Because every input is fixed
 * at construction, each invoke repeats the same request with a new holder.
 */
package com.renvitec.doctor.views.assistant.viewmodel
import com.renvitec.net.base.HttpInfo

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.io.File

// ============================================================================
// 网络请求 - changeHospital HTTP POST
// ============================================================================

/**
 * changeHospital 发起的 HTTP POST 请求协程体
 *
 * @param url 接口URL
 * @param jobStore JobTracker实例，用于管理请求Job
 * @param json JSON参数对象
 * @param formParams 表单参数
 * @param headers 请求头Map
 * @param lce 加载状态回调
 * @param isHttpExecutedCanceled 判断HTTP请求是否被取消的回调
 * @param isHttpError HTTP请求出错时的回调
 * @param isHttpCallExecuted HTTP请求执行完成的回调
 * @param onDataBackWithMsg 带消息的数据回调
 * @param onDataBack 数据回调
 */
class AssistantViewModelChangeHospitalInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String,
    private val files: List<File>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String) -> Unit)?,
    private val onDataBack: ((Any?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<Any?>()
        // Gson reads the target type from an anonymous TypeToken subclass. For Any? that type is
        // plain Object, so the response is not bound to a bean class.
        httpResultData.type = object : TypeToken<Any?>() {}.type
        httpResultData.callback = {}
        // The arguments are positional, so their order must match the RequestParams constructor:
        // form fields, JSON body, file field name, files, multipart flag, headers.
        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        realCallAndAddToScope(
            scope,
            httpResultData,
            url,
            1, // 1: POST
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // Logging and dispatch run only after realCallAndAddToScope returns, so both read the
        // holder as that call left it. If that call throws, neither step runs.
        NetLogger.logMessage(httpResultData.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
