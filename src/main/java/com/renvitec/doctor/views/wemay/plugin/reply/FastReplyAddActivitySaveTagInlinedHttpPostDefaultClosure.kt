/*
 * Sends one POST request from within a coroutine scope, and treats the reply as untyped Any.
 * invoke sets up a RequestHolder with an Any type token and a cast callback. It wraps json,
 * formParams, the files under fileParamName, needMultiPost and headers in RequestParams. It then
 * suspends on realCallAndAddToScope with the jobStore, lce state and hooks. Finally it logs the
 * holder key and lets DataCallbackUtils.dispatchData feed the holder to onDataBackWithMsg or
 * onDataBack.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import java.io.File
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

/**
 * http post操作函数（基于 RequestHolder 的异步封装）
 *
 */
class FastReplyAddActivitySaveTagInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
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
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<Any>()
        requestHolder.type = object : TypeToken<Any>() {}.type  // 无类型
        // The cast only rejects null, because every non-null value is already Any.
        requestHolder.callback = { it as Any }  // 回调
        // 需要加入到协程的 Job 集合中管理
        val params = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        // The 1 passed here matches the other POST closure. Logging and dispatch run only once
        // this call returns.
        realCallAndAddToScope(scope, requestHolder, url, 1, jobStore, params, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData(
            "httpPost",
            requestHolder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
