/*
 * Suspend function object that runs one GET and delivers the result as ShareContent to the
 * optional onDataBack and onDataBackWithMsg callbacks. Every step works on one RequestHolder. It
 * takes its type from RecipeShareInfoTypeToken and gets a casting callback. It is then passed with
 * RequestParams and the LCE state to realCallAndAddToScope. Afterwards it supplies the key for
 * NetLogger and is itself handed to DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.ShareContent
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
 * Builds the GET request, runs it in the given scope and then hands the result
 * to the data callbacks.
 */
class VmWebViewModelRecipeShareInfoInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ShareContent, msg: String) -> Unit)?,
    private val onDataBack: ((ShareContent) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The holder type parameter, the token below and the callback cast must all name
        // ShareContent.
        val holder = RequestHolder<ShareContent>()
        holder.apply {
            type = RecipeShareInfoTypeToken().type
            // This callback only casts, so any value other than a ShareContent that is passed to
            // it throws.
            callback = VmWebViewModelRecipeShareInfoInlinedHttpGetDefaultClosure1x2()
        }
        // Null params and headers are kept as null inside RequestParams; nothing is merged or
        // defaulted here.
        val requestParams: RequestParams = RequestParams(
            params,
            headers = headers
        )
        // The cancel, error and executed hooks are forwarded as given, nulls included, and their
        // results are not inspected here.
        realCallAndAddToScope(
            scope, holder, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // Logs the holder's key only after realCallAndAddToScope has returned.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
