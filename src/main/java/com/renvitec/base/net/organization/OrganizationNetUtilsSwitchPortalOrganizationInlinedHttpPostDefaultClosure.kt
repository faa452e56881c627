/*
 * Suspending POST step that runs inside a given coroutine scope. It builds a RequestHolder with
 * Any as its response type and packs form, JSON, file, multipart and header options into
 * RequestParams. It then issues the call through realCallAndAddToScope with the caller's job
 * tracker, LCE state and cancel or error hooks. Afterwards it logs the holder's key and hands the
 * holder to DataCallbackUtils. That helper delivers the data to the message-aware callback, the
 * plain one, or both.
 */
package com.renvitec.base.net.organization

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

class OrganizationNetUtilsSwitchPortalOrganizationInlinedHttpPostDefaultClosure(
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
    private val onDataBackWithMsg: ((Any?, Any?) -> Unit)?,
    private val onDataBack: ((Any?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        // Any is used as the response type, so no specific model class is named for parsing.
        holder.type = object : TypeToken<Any>() {}.type
        // The holder's callback returns its input as is.
        holder.callback = { it }

        val requestParams = RequestParams(
            formParams = formParams,
            json = json,
            fileParamName = fileParamName,
            files = files,
            multiPost = needMultiPost,
            headers = headers
        )
        // 1 = POST
        realCallAndAddToScope(
            scope,
            holder,
            url,
            1,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // Logging and dispatch both read the same holder, so they follow the call that works on
        // it.
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // 开始数据分发
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
