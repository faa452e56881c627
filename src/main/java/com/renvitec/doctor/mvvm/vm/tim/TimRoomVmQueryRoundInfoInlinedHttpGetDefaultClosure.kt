/*
 * Runs a GET request inside the caller's CoroutineScope and delivers a result typed as RoundData,
 * an alias of ConsultRoundInfo. The captured query params and headers go into RequestParams. A
 * RequestHolder carries the target type and a cast, and both are passed to realCallAndAddToScope.
 * After that call returns, the holder's key is logged and the holder is given to dispatchData
 * together with the two data callbacks.
 */
package com.renvitec.doctor.mvvm.vm.tim

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.imagefill.ConsultRoundInfo as RoundData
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
 * Every field is read only inside invoke. Building the instance sends nothing; the request starts
 * only when the instance is called with a scope.
 */
class TimRoomVmQueryRoundInfoInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: (Any?, String?) -> Unit,
    private val onDataBack: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Steps must run in this order because logMessage and dispatchData read the holder that
     * realCallAndAddToScope receives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 1) 创建返回值 / type / callback 容器（用于反序列化并保存返回对象）
        val holder = RequestHolder<RoundData>().apply {
            // The TypeToken subclass keeps RoundData as a concrete runtime type for deserializing
            // the response.
            type = object : TypeToken<RoundData>() {}.type
            // The cast throws if the value passed in is null or not a RoundData, so a missing or
            // mismatched body fails here rather than later.
            callback = { data -> data as RoundData }
        }

        // 2) 构建请求参数
        val params = RequestParams(
            formParams = params,
            headers = headers
        )

        // 3) 调用封装的调度函数
        realCallAndAddToScope(
            coroutineScope = scope,
            httpResultData = holder,
            url = url,
            requestMode = 0,
            jobStore = jobStore,
            paramsWrapper = params,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )

        // 4) 结束日志 & 将结果分发
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

        // "httpGet" matches requestMode = 0 above; keep the two in step if the method changes.
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
