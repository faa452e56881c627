package com.renvitec.doctor.views.visit

import com.renvitec.doctor.models.entity.ResultOKInfo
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

/**
 * 在协程中发起 POST 请求，并将结果分发给回调
 */
class VisitTemplateEditActivityConfirmVisitInfoInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,//表单参数
    private val fileParamName: String,//上传文件表单名
    private val files: MutableList<File>?,//文件列表
    private val needMultiPost: Boolean,//是否需要发起多任务提交
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ResultOKInfo, String) -> Unit)?,
    private val onDataBack: ((ResultOKInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the whole POST for one call: builds a holder, executes the request in the given scope,
     * logs it, then hands the result to the callbacks.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The anonymous subclass keeps the generic argument at runtime, so the response is parsed
        // into the ResultOKInfo the callback checks for.
        val type = object : TypeToken<ResultOKInfo>() {}.type

        val requestHolder = RequestHolder<ResultOKInfo>()
        requestHolder.type = type
        requestHolder.callback = VisitTemplateEditActivityConfirmVisitInfoInlinedHttpPostDefaultClosure1x2()

        // The callback, log and dispatch steps below all read this same holder, so it must be
        // fully configured before this call.
        realCallAndAddToScope(scope, requestHolder, url, 1, jobStore, RequestParams(formParams, json, fileParamName, files, needMultiPost, headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")

        // Dispatch comes last, so the callbacks only see the holder after the request call and the
        // log line have both run.
        DataCallbackUtils.dispatchData(
            "httpPost",
            requestHolder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
