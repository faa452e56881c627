/*
 * Runs one request as a suspending body on a given coroutine scope. It builds a request holder
 * with a response type and callback, and wraps the constructor's form, JSON, file and header
 * inputs into request parameters. It hands everything to realCallAndAddToScope, logs the holder's
 * key, then passes the holder and both data callbacks to DataCallbackUtils.dispatchData. The only
 * state is the constructor values; each invoke makes a fresh holder.
 */
package com.renvitec.doctor.mvvm.vm.audio

import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * saveFileInfo2Server 中 httpPost 请求的协程体。
 */
class VoiceRecordViewModelSaveFileInfo2ServerInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String,
    private val files: List<File?>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lceState: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((data: Any, msg: String) -> Unit)?,
    private val onDataBack: ((data: Any) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val req = RequestHolder<Any>()

        // Gives req the response type through SaveFileInfo2ServerResultType, so that type is not
        // lost to erasure when parsing.
        val type = SaveFileInfo2ServerResultType().type
        req.type = type
        // Type and callback are set on req before realCallAndAddToScope receives it, so both are
        // in place for that call.
        req.callback = VoiceRecordViewModelSaveFileInfo2ServerInlinedHttpPostDefaultClosure1x2()

        val params = RequestParams(
            formParams = formParams,
            json = json,
            fileParamName = fileParamName,
            files = files,
            multiPost = needMultiPost,
            headers = headers
        )

        realCallAndAddToScope(scope, req, url, 1, jobStore, params, lceState, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(req.key, true, "httpPostBySuspend")

        // Runs after realCallAndAddToScope returns, so dispatch sees whatever that call left on
        // req.
        DataCallbackUtils.dispatchData("httpPost", req, onDataBackWithMsg, onDataBack)
    }
}
