/*
 * Builds a GET request for ending a conversation whose result is parsed as
 * ArrayList<CancelReasons>. It puts a Gson type token and a cast callback on a RequestHolder,
 * wraps the params as form params with the headers, and passes them to realCallAndAddToScope in
 * the receiver scope. The same holder's key is then logged, and the holder is handed to
 * DataCallbackUtils.dispatchData along with both result callbacks.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.CancelReasons
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 结束会话 http get json
 */
suspend fun CoroutineScope.quitConsultationHttpGet(
        url: String,
        jobStore: JobTracker?,
        params: Map<String, Any?>?,
        headers: Map<String, String>?,
        lce: LceState,
        isHttpExecutedCanceled: (() -> Unit)?,
        isHttpError: ((HttpInfo) -> Boolean)?,
        isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
        onDataBackWithMsg: ((ArrayList<CancelReasons>, String) -> Unit)?,
        onDataBack: ((ArrayList<CancelReasons>) -> Unit)?,
) {
    val holder = RequestHolder<ArrayList<CancelReasons>>()
    // The anonymous TypeToken subclass keeps the generic element type at runtime, which erasure
    // would drop, so the holder names ArrayList<CancelReasons> instead of a raw list.
    holder.type = object : TypeToken<ArrayList<CancelReasons>>() {}.type
    holder.callback = { data -> data as ArrayList<CancelReasons> }
    val requestParams = RequestParams(
            formParams = params,
            headers = headers
    )
    // The logging and dispatch below read this same holder after the call returns, so they must
    // stay after it.
    realCallAndAddToScope(this, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
    NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
    DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
}
