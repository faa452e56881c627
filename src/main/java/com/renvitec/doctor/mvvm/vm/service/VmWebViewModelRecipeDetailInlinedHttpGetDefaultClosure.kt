/*
 * Suspend function object for one GET whose result is handled as ShareContent. The holder's type
 * parameter is ShareContent, its type comes from RecipeDetailTypeToken and its callback casts to
 * ShareContent, so onDataBack and onDataBackWithMsg receive ShareContent. One RequestHolder links
 * the steps: it is configured first, then passed to realCallAndAddToScope, then read for logging
 * and dispatch.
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
class VmWebViewModelRecipeDetailInlinedHttpGetDefaultClosure(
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
        val holder = RequestHolder<ShareContent>()
        holder.apply {
            type = RecipeDetailTypeToken().type
            // The callback does nothing but cast, so any value other than a ShareContent that is
            // passed to it throws.
            callback = VmWebViewModelRecipeDetailInlinedHttpGetDefaultClosure1x2()
        }
        val requestParams: RequestParams = RequestParams(
            params,
            headers = headers
        )
        // The arguments are positional; lce and the three hook lambdas are passed on unchanged,
        // including any nulls.
        realCallAndAddToScope(
            scope, holder, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Gets the same holder the call used, together with both optional data callbacks; either
        // callback may be null.
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
