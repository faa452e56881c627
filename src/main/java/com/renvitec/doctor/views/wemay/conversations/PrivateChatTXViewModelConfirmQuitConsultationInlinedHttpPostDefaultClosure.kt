/*
 * Sends one POST request for confirming a quit of consultation inside the caller's coroutine
 * scope, using only values fixed at construction. Each invoke creates its own RequestHolder, so no
 * state is shared between runs. The holder's type comes from ConfirmQuitConsultationTypeToken and
 * its callback throws on null data. After realCallAndAddToScope returns, the holder's key is
 * logged and the holder goes to dispatchData with onDataBackWithMsg and onDataBack.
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

class PrivateChatTXViewModelConfirmQuitConsultationInlinedHttpPostDefaultClosure(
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
        // Type and callback are set before the holder is handed to realCallAndAddToScope, which
        // receives it already configured.
        requestHolder.type = ConfirmQuitConsultationTypeToken().type
        // Holds a fresh callback instance per request; it keeps no state of its own.
        requestHolder.callback = ConfirmQuitConsultationCallback()
        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        realCallAndAddToScope(scope, requestHolder, url, 1, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData(
            "httpPost",
            requestHolder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
