/*
 * Wraps one GET request as a suspend function of a CoroutineScope, with the response typed as
 * SubmitPreIllData, an alias of SupplementSubmitData. invoke builds a RequestHolder that carries
 * that type and a casting callback, and wraps the form params and headers in RequestParams. It
 * passes both to realCallAndAddToScope, then logs the holder's key and hands the holder to
 * dispatchData. Unlike the POST closures, it sets no JSON body, files or multipart flag.
 */
package com.renvitec.doctor.mvvm.vm.tim

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.imagefill.SupplementSubmitData as SubmitPreIllData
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
 * The constructor arguments are stored unchanged and read only inside invoke, so the instance can
 * be created early and run later with any scope.
 */
class TimRoomVmQueryPreIllByIDInlinedHttpGetDefaultClosure(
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
     * The same holder object reaches realCallAndAddToScope, logMessage and dispatchData, which
     * ties the request to its logging and its delivery.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 1) 创建返回值 / type / callback 容器（用于反序列化并保存返回对象）
        val holder = RequestHolder<SubmitPreIllData>().apply {
            // The anonymous subclass records SubmitPreIllData as the target type at runtime, which
            // plain generics would erase.
            type = object : TypeToken<SubmitPreIllData>() {}.type
            // This is a hard cast: if the callback is given null or an object of any other type,
            // it throws instead of returning.
            callback = { data -> data as SubmitPreIllData }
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

        // The "httpGet" tag pairs with requestMode = 0 and the "httpGetBySuspend" log label.
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
