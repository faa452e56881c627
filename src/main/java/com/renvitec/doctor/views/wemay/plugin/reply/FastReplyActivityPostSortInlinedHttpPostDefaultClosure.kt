/*
 * Sends a POST request whose result is parsed as a Boolean, then reports that result through the
 * caller's callbacks. The request can carry form params, a JSON body, files under one part name,
 * and a multipart flag, which are all packed into one RequestParams. Invoking this suspend
 * function creates a RequestHolder with its Gson type and cast set. It then runs the call through
 * realCallAndAddToScope in the given scope, logs under the holder's key, and dispatches the
 * holder.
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

internal class FastReplyActivityPostSortInlinedHttpPostDefaultClosure(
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
    private val onDataBackWithMsg: ((Boolean, String) -> Unit)?,
    private val onDataBack: ((Boolean) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Boolean>()
        holder.type = object : TypeToken<Boolean>() {}.type
        // The cast targets non-null Boolean, so a null result makes it throw.
        holder.callback = { data: Any? -> data as Boolean }

        // The arguments are positional here, unlike the named ones in the GET closures, so their
        // order must follow the RequestParams constructor.
        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)

        // The 1 here stands where the GET closures pass 0.
        realCallAndAddToScope(scope, holder, url, 1, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")

        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
