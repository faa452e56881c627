/*
 * A suspend function object that runs one POST request inside the given coroutine scope and hands
 * the response to the stored callbacks. The invoke step builds a fresh RequestHolder and passes it
 * to realCallAndAddToScope with all the stored request parts, using method code 1. It then logs
 * under the holder's key and dispatches from the same holder. Both of those steps run only after
 * the call returns.
 */
package com.renvitec.doctor.views.wemay.team

import java.io.File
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

class TeamChatViewModelPostFollowupStatusInlinedHttpPostDefaultClosure(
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
        val holder = RequestHolder<Any>()
        // The holder's target type is Any, so onDataBack and onDataBackWithMsg receive an untyped
        // value.
        holder.type = object : TypeToken<Any>() {}.type
        // 1：POST 请求
        realCallAndAddToScope(scope, holder, url, 1, jobStore, RequestParams(formParams, json, fileParamName, files, needMultiPost, headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        // This runs after realCallAndAddToScope returns, so the log and the dispatch below read
        // the holder as that call left it.
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // 处理返回数据
        DataCallbackUtils.dispatchData(
            "httpPost",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
