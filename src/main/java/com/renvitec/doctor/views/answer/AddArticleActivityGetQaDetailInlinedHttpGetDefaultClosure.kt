/*
 * Runs a request inside a supplied coroutine scope, with QuestionDetailData as the result type,
 * and logs it as httpGetBySuspend. invoke sets up a RequestHolder with
 * QuestionDetailFetchTypeToken and a handler that casts its input to QuestionDetailData, then
 * builds RequestParams from params and headers only. It forwards these with the optional hooks to
 * realCallAndAddToScope. Then it logs the holder's key and passes the same holder to dispatchData
 * with both result callbacks.
 */
package com.renvitec.doctor.views.answer

import com.renvitec.doctor.models.entity.doc_qa.QuestionDetailData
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
 * qa详情协程实现
 */
class AddArticleActivityGetQaDetailInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((QuestionDetailData?, String) -> Unit)?,
    private val onDataBack: ((QuestionDetailData?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<QuestionDetailData>()
        // Both QuestionDetailFetchTypeToken and QuestionDetailTypeToken capture
        // QuestionDetailData; this closure uses the fetch variant.
        holder.type = QuestionDetailFetchTypeToken().type
        holder.callback = QuestionDetailHandler()

        val requestParams = RequestParams(formParams = params, headers = headers)

        // Passes 0 as the second argument, as the OssEntity closure does; lce must be non-null
        // here, while each hook may be null.
        realCallAndAddToScope(
            scope,
            holder,
            url,
            0,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
