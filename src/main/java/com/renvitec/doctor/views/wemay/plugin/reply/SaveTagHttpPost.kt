/*
 * Sends one request that can carry a JSON body, form fields and files, then hands the untyped
 * result to the caller's handlers. It follows the same sequence as the query helper: build a
 * RequestHolder, pass it with method code 1 to realCallAndAddToScope, log under the holder's key,
 * then dispatch through DataCallbackUtils. The result type is fixed to Any?, so handlers get the
 * value with no caller-chosen type.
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
import java.io.File

suspend inline fun CoroutineScope.saveTagHttpPost(
    url: String,
    jobStore: JobTracker?,
    json: Any?,
    formParams: Map<String, Any?>?,
    fileParamName: String,
    files: List<File?>?,
    needMultiPost: Boolean,
    headers: Map<String, String>?,
    lce: LceState,
    noinline isHttpExecutedCanceled: (() -> Unit)?,
    noinline isHttpError: ((HttpInfo) -> Boolean)?,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    noinline onDataBackWithMsg: ((Any?, String) -> Unit)?,
    noinline onDataBack: ((Any?) -> Unit)?
) {

    val holder = RequestHolder<Any?>().apply {
        type = object : TypeToken<Any?>() {}.type
        callback = { it as Any }
    }

    // Arguments are positional, so this order must match the RequestParams constructor.
    val requestParams = RequestParams(
        formParams, json, fileParamName, files, needMultiPost, headers
    )

    // Passes method code 1, where the query helper passes 0.
    realCallAndAddToScope(
        this, holder,
        url,
        1,
        jobStore,
        requestParams,
        lce,
        isHttpExecutedCanceled,
        isHttpError,
        isHttpCallExecuted,
    )

    NetLogger.logMessage(holder.key, true, "httpPostBySuspend")

    DataCallbackUtils.dispatchData(
        "httpPost",
        holder,
        onDataBackWithMsg,
        onDataBack
    )

}
