/*
 * Runs inside a coroutine scope to send a POST through the shared network helper for the
 * fast-reply update. The caller supplies every body option: JSON, form fields, files under
 * fileParamName, and the multipart flag. The response type comes from FastReplyTypeToken and the
 * callback is FastReplyCallback, which throws when the response is null. After
 * realCallAndAddToScope returns, the filled holder is logged and its data dispatched to
 * onDataBackWithMsg and/or onDataBack.
 */
package com.renvitec.doctor.views.home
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
import retrofit2.Call

class HomeViewModelUpdateFastReplyInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String,
    private val files: List<File>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String) -> Unit)?,
    private val onDataBack: ((Any?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder: RequestHolder<Any?> = RequestHolder()
        requestHolder.type = FastReplyTypeToken().type
        requestHolder.callback = FastReplyCallback()

        // All body options are passed through unchanged, so whether the request is JSON, form or
        // multipart depends only on the caller's arguments.
        val requestParams = RequestParams(
            formParams,
            json,
            fileParamName,
            files,
            needMultiPost,
            headers
        )

        // Passes 1 in this slot, where the GET closure in this package passes 0.
        realCallAndAddToScope(
            scope,
            requestHolder,
            url,
            1,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )

        // Logging and dispatch read from the holder that realCallAndAddToScope populated, so they
        // must follow that call.
        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
        DataCallbackUtils
            .dispatchData("httpPost", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
