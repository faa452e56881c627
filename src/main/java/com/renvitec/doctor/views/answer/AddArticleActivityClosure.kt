/*
 * Runs one request inside a supplied coroutine scope, with SubmitRetData as the result type.
 * invoke sets up a RequestHolder with a Gson type token and a handler that casts its input to
 * SubmitRetData. It bundles the form, JSON, file, multipart and header inputs into RequestParams
 * and passes them with the caller's hooks to realCallAndAddToScope. It then logs the holder's key
 * and passes the same holder to dispatchData with both result callbacks. That single holder is the
 * only state these steps share.
 */
package com.renvitec.doctor.views.answer

import com.renvitec.doctor.models.entity.doc_qa.SubmitRetData
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class AddArticleActivityClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val formParams: Map<*, *>?,
    private val fileParamName: String?,
    private val files: List<*>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lce: LceState?,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: (info: HttpInfo) -> Boolean,
    private val isHttpCallExecuted: (errorMessage: String?) -> Unit,
    private val onDataBackWithMsg: (errorMessage: String?, result: Any?) -> Unit,
    private val onDataBack: (result: Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<SubmitRetData>()
        // The concrete TypeToken subclass keeps SubmitRetData as a runtime Type, which the generic
        // holder cannot supply on its own.
        holder.type = SubmitRetDataTypeToken().type
        holder.callback = SubmitRetDataHandler()

        val requestParams = RequestParams(
            formParams, json, fileParamName, files, needMultiPost, headers
        )

        // The second argument is 1 here, where both question and OssEntity closures pass 0; every
        // other argument comes straight from the constructor.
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
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData(
            "httpPost",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
