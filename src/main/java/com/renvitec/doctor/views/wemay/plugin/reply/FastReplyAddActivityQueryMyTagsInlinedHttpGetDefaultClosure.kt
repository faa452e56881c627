/*
 * Runs one GET request as a suspend closure and delivers the result as a MutableList of
 * FastRelpyTagData. Only the form map and headers go into RequestParams; there is no body or file.
 * invoke builds a typed RequestHolder, awaits realCallAndAddToScope with jobStore, lce and the
 * hook lambdas, logs the holder key, and then gives the holder to DataCallbackUtils.dispatchData
 * along with onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.FastRelpyTagData
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * http get操作函数（基于 RequestHolder 的异步封装）
 *
 */
class FastReplyAddActivityQueryMyTagsInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((MutableList<FastRelpyTagData>, String) -> Unit)?,
    private val onDataBack: ((MutableList<FastRelpyTagData>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<MutableList<FastRelpyTagData>>()
        // The captured list type tells the parser which element class to build, which erasure
        // alone would lose.
        requestHolder.type = object : TypeToken<MutableList<FastRelpyTagData>>() {}.type
        // At runtime the cast only checks for a List, not the element type. A null value makes it
        // throw.
        requestHolder.callback = { it as MutableList<FastRelpyTagData> }  // 回调
        // 需要加入到协程的 Job 集合中管理
        val requestParams = RequestParams(formParams = params, headers = headers)
        // The 0 here differs from the 1 used by the POST closures. The dispatch below waits for
        // this suspend call.
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData(
            "httpGet",
            requestHolder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
