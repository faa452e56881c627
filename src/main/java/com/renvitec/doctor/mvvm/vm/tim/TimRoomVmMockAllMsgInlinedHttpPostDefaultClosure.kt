package com.renvitec.doctor.mvvm.vm.tim

import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one POST through realCallAndAddToScope, then logs and dispatches the result. The result
 * type is Any?, so the body is not bound to a model class and is passed to the callbacks as
 * deserialized.
 */
class TimRoomVmMockAllMsgInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val formParams: Map<String?, Any?>?,
    private val fileParamName: String?,
    private val files: List<Any?>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String?, Any?>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: (Exception) -> Boolean,
    private val isHttpCallExecuted: (Any?) -> Unit,
    private val onDataBackWithMsg: (Any?, String?) -> Unit,
    private val onDataBack: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The steps run in order. Logging and dispatch come only after realCallAndAddToScope returns,
     * so the callbacks never see the holder before the call has finished with it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 1) 创建返回值 / type / callback 容器（用于反序列化并保存返回对象）
        val holder = RequestHolder<Any?>().apply {
            // TypeToken<Any?> keeps no concrete model type, so the response is deserialized
            // without a target class.
            type = object : com.google.gson.reflect.TypeToken<Any?>() {}.type
            // The callback class is the one named here; its code is not in this file, so any
            // conversion it does is defined there.
            callback = TimRoomVmMockAllMsgInlinedHttpPostDefaultClosure1x2()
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
            scope = scope,
            requestHolder = holder,
            url = url,
            httpMethod = 1,
            jobStore = jobStore,
            params = params,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isCall = isHttpCallExecuted
        )

        // 4) 结束日志 & 将结果分发
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")

        // The "httpPost" tag must match the method used above (httpMethod = 1), the same pairing
        // the submit closure uses.
        DataCallbackUtils.instance.dispatchData(
            "httpPost",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
