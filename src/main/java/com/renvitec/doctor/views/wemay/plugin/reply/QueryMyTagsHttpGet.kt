/*
 * Runs one request on the receiving coroutine scope and hands the parsed result to the caller's
 * handlers. A RequestHolder carries the target type. It goes to realCallAndAddToScope with method
 * code 0 and the params sent as form params. The same holder then goes to NetLogger and to
 * DataCallbackUtils.dispatchData, which also receives both result handlers. These calls always
 * happen in this order.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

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

suspend inline fun <reified U> CoroutineScope.queryMyTagsHttpGet(
    url: String,
    jobStore: JobTracker?,
    params: Map<String, Any?>?,
    headers: Map<String, String>?,
    lce: LceState,
    noinline isHttpExecutedCanceled: (() -> Unit)?,
    noinline isHttpError: ((HttpInfo) -> Boolean)?,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    noinline onDataBackWithMsg: ((U, String) -> Unit)?,
    noinline onDataBack: ((U) -> Unit)?
) {

    val holder = RequestHolder<U>().apply {
        // Because the function is inline with a reified U, this anonymous TypeToken records the
        // caller's concrete type rather than an erased one.
        type = object : TypeToken<U>() {}.type
        // The holder's own callback does nothing; the caller's handlers are passed to dispatchData
        // instead.
        callback = { }
    }

    val requestParams = RequestParams(
        formParams = params, headers = headers,
    )

    realCallAndAddToScope(
        this, holder,
        url,
        0,
        jobStore,
        requestParams,
        lce,
        isHttpExecutedCanceled,
        isHttpError,
        isHttpCallExecuted,
    )

    NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

    DataCallbackUtils.dispatchData(
        "httpGet",
        holder,
        onDataBackWithMsg,
        onDataBack
    )
}
