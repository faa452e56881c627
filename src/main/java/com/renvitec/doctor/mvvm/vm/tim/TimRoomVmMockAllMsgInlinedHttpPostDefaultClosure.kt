/*
 * Wraps one POST request as a suspend function of a CoroutineScope. invoke turns the captured URL,
 * body parts, headers and hooks into a RequestHolder and RequestParams, and hands both to
 * realCallAndAddToScope with the caller's scope. Only after that call returns does it log the
 * holder's key and dispatch the holder. The holder is the state shared by the three calls, so
 * their order matters. The result stays untyped as Any? instead of being mapped to a model class.
 */
package com.renvitec.doctor.mvvm.vm.tim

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
 * Because it implements the suspend function type, an instance fits anywhere a suspend
 * (CoroutineScope) -> Unit lambda is expected. All fields are fixed at construction, so every
 * invocation sends the same request with the same hooks.
 */
class TimRoomVmMockAllMsgInlinedHttpPostDefaultClosure(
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
     * Each call builds a fresh holder and params, so repeated invocations never share a result
     * object.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 1) 创建返回值 / type / callback 容器（用于反序列化并保存返回对象）
        val holder = RequestHolder<Any?>().apply {
            // The anonymous TypeToken subclass keeps the generic type at runtime despite erasure.
            // With Any? it resolves only to Object, so no model class is named for the response.
            type = object : com.google.gson.reflect.TypeToken<Any?>() {}.type
            // The value is passed on as it is.
            callback = { data -> data }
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

        // The "httpPost" tag must match the method used above (requestMode = 1), the same pairing
        // the submit closure uses.
        DataCallbackUtils.dispatchData(
            "httpPost",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
