package com.renvitec.fetal.viewmodel

import com.google.gson.JsonObject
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
 * Runs a PUT request with a JSON body inside a coroutine and hands the response, typed as a Gson
 * JsonObject, to the caller's callbacks. invoke sets up a RequestHolder with JsonObjectTypeToken's
 * type and a JsonObjectCallback, then builds RequestParams from the headers and body. It passes
 * them to realCallAndAddToScope with method code 2. After that call returns, it logs under the
 * holder's key and dispatches the holder's data. The same holder instance is configured first,
 * then carried through the call and read for dispatch.
 */
class ReportViewModelPutAdviceInlinedHttpPutDefaultClosure(
    private val url: String,//接口名称
    private val jobStore: JobTracker?,//任务跟踪器
    private val json: Any?, //发送给服务器的JSON数据
    private val headers: Map<String, String>?,//自定义头参数
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((JsonObject, String) -> Unit)?,
    private val onDataBack: ((JsonObject) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<JsonObject>()
        holder.type = JsonObjectTypeToken().getType()
        // JsonObjectCallback casts whatever result it receives, so a null or non-JsonObject result
        // makes it throw.
        holder.callback = JsonObjectCallback()

        // No form params are set here; the request carries only headers and the json body, and
        // either may be null.
        val requestParams = RequestParams(headers = headers, json = json)

        realCallAndAddToScope(
            scope,
            holder,
            url,
            2, //请求方式：PUT
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )

        NetLogger.logMessage(holder.key, true, "httpPutBySuspend")
        //把返回的数据分发出去
        DataCallbackUtils.dispatchData(
            "httpPut",
            holder,
            onDataBackWithMsg,
            onDataBack
        )

    }
}
