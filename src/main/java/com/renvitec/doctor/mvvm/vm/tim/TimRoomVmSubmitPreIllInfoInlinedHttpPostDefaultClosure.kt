/*
 * Sends one POST request, with optional JSON, form fields, files and multipart, as a suspend
 * function of a CoroutineScope, and expects a Boolean response. invoke packs the captured body
 * parts and headers into RequestParams. It prepares a RequestHolder typed as Boolean and hands
 * both to realCallAndAddToScope. When that call returns, it logs the holder's key and passes the
 * holder to dispatchData, which receives onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.mvvm.vm.tim

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Same constructor shape as the untyped POST closure. Only the holder's type and callback in
 * invoke differ, so a Boolean result is expected here.
 */
class TimRoomVmSubmitPreIllInfoInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String,
    private val files: List<File?>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: (Any?, String?) -> Unit,
    private val onDataBack: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds new holder and params on every call. The holder links realCallAndAddToScope to the
     * logging and dispatch that follow it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 1) 创建返回值 / type / callback 容器（用于反序列化并保存返回对象）
        val holder = RequestHolder<Boolean>().apply {
            // The anonymous TypeToken subclass preserves Boolean as the runtime type that the
            // holder carries.
            type = object : TypeToken<Boolean>() {}.type
            // Casting to a non-null Boolean means a null or non-Boolean value throws here instead
            // of being passed on.
            callback = { data -> data as Boolean }
        }

        // 2) 构建请求参数
        val params = RequestParams(
            formParams = formParams,
            json = json,
            fileParamName = fileParamName,
            files = files,
            multiPost = needMultiPost,
            headers = headers
        )

        // 3) 调用封装的调度函数
        realCallAndAddToScope(
            coroutineScope = scope,
            httpResultData = holder,
            url = url,
            requestMode = 1,
            jobStore = jobStore,
            paramsWrapper = params,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )

        // 4) 结束日志 & 将结果分发
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")

        // "httpPost" pairs with requestMode = 1 and the "httpPostBySuspend" log label.
        DataCallbackUtils.dispatchData(
            "httpPost",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
