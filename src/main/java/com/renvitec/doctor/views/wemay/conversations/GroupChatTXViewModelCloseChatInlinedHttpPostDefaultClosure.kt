/*
 * Runs the close-chat POST as a suspend block bound to a coroutine scope, with every request input
 * and callback stored as fields. invoke fills a RequestHolder, passes it with the bundled request
 * parameters to realCallAndAddToScope, then logs the holder key and hands the result to
 * onDataBackWithMsg or onDataBack.
 */
package com.renvitec.doctor.views.wemay.conversations

import java.io.File
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 关闭会话的 HTTP POST 请求协程体
 */
class GroupChatTXViewModelCloseChatInlinedHttpPostDefaultClosure(
    internal val url: String,
    internal val jobStore: JobTracker?,
    internal val json: Any?,
    internal val formParams: Map<String, Any?>?,
    internal val fileParamName: String,
    internal val files: List<File?>?,
    internal val needMultiPost: Boolean,
    internal val headers: Map<String, String>?,
    internal val lce: LceState,
    internal val isHttpExecutedCanceled: (() -> Unit)?,
    internal val isHttpError: ((HttpInfo) -> Boolean)?,
    internal val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    internal val onDataBackWithMsg: ((Any, String) -> Unit)?,
    internal val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        // The holder's result is parsed as this type, which comes from CloseChatResultTypeToken.
        holder.type = CloseChatResultTypeToken().type
        holder.callback = GroupChatTXViewModelCloseChatInlinedHttpPostDefaultClosure1x2()

        // The body inputs go into RequestParams by position, in this order: form fields, JSON,
        // file field name, files, multipart flag, headers.
        realCallAndAddToScope(scope, holder, url, 1, jobStore, RequestParams(formParams, json, fileParamName, files, needMultiPost, headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // This runs only after the call above returns, so the callbacks receive whatever the call
        // left in the holder.
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
