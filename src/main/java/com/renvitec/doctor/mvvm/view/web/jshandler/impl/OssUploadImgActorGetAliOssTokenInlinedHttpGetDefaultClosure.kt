/*
 * Suspend function object that runs one GET request in the given coroutine scope and passes the
 * parsed result to the caller's callbacks. invoke builds a RequestHolder and sends it through
 * realCallAndAddToScope with the stored URL, form parameters, headers, job tracker and hooks. It
 * then logs the request key and dispatches the holder's data to onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class OssUploadImgActorGetAliOssTokenInlinedHttpGetDefaultClosure<U>(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState?,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((U, String) -> Unit)?,
    private val onDataBack: ((U) -> Unit)?
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<U>()
        // The response type is always OssEntity, whatever U is.
        requestHolder.type = object : TypeToken<OssEntity>() {}.type
        requestHolder.callback = OssUploadImgActorGetAliOssTokenInlinedHttpGetDefaultClosure1x2()
        // Parameters are sent as form parameters. Null maps are passed through unchanged.
        val mRequestParam = RequestParams(
            formParams = params,
            headers = headers
        )
        realCallAndAddToScope(
            coroutineScope = scope,
            httpResultData = requestHolder,
            url = url,
            requestMode = 0,
            jobStore = jobStore,
            paramsWrapper = mRequestParam,
            lce = lce ?: LceState(),
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )

        // Logging and dispatch run only after realCallAndAddToScope has returned, and they read
        // the same requestHolder it was given.
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
