/*
 * Runs one login-state request as a suspend function over a given CoroutineScope. invoke fills a
 * RequestHolder with the LoginStateInfo type and a callback, then packs the body, file and header
 * arguments into RequestParams. It hands both to realCallAndAddToScope with the scope, job tracker
 * and LCE state, and afterwards logs and dispatches the holder.
 */
package com.renvitec.doctor.mvvm.vm.start

import java.io.File
import com.renvitec.doctor.mvvm.vm.entitys.LoginStateInfo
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
import java.lang.reflect.Type

/**
 * invoke reads each constructor argument unchanged and passes the nullable lambdas on as given,
 * null included.
 */
class VMLaunchLoginCheckInlinedHttpPostDefaultClosure(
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
    private val onDataBackWithMsg: ((data: LoginStateInfo, msg: String) -> Unit)?,
    private val onDataBack: ((data: LoginStateInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val completedData = RequestHolder<LoginStateInfo>()

        // The response is parsed into LoginStateInfo, the type the result handler casts to.
        val type: Type = object : TypeToken<LoginStateInfo>() {}.type
        // The type and callback are set before the holder reaches realCallAndAddToScope.
        completedData.type = type
        completedData.callback = VMLaunchLoginCheckInlinedHttpPostDefaultClosure1x2()
        // formParams comes first here, even though json comes before it in the constructor.
        val requestParams: RequestParams = RequestParams(
            formParams,
            json, fileParamName, files, needMultiPost, headers
        )

        // 1 selects the POST request method
        realCallAndAddToScope(
            scope,
            completedData,
            url,
            1,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )

        // This runs only after realCallAndAddToScope returns, so the key comes from the holder as
        // that call left it.
        NetLogger.logMessage(completedData.key, true, "httpPostBySuspend")
        // Both data callbacks go to the dispatcher together, and it decides which one is invoked.
        DataCallbackUtils.dispatchData(
            "httpPost",
            completedData,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
