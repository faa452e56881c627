/*
 * A suspend function object that performs an HTTP GET returning OssEntity inside the coroutine
 * scope it is invoked with. It fills a RequestHolder with the OssEntity type token and a fixed
 * callback, and wraps params and headers in RequestParams. It then runs the call through
 * realCallAndAddToScope. Only after that returns does it log the request and hand the held result
 * to whichever data callbacks were supplied. The steps match httpGetObject, typed for OssEntity
 * instead of Any.
 */
package com.renvitec.doctor.third.im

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

class ChatNewToolsManagerInitOssManagerInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any>?,
    private val headers: Map<String, Any>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Boolean)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String?) -> Any?)?,
    private val onDataBack: ((Any?) -> Any?)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<OssEntity?>()
        // Records the Gson type for OssEntity? on the holder before the call is made.
        requestHolder.type = OssEntityTypeToken().getType()


        requestHolder.callback = ChatNewToolsManagerInitOssManagerInlinedHttpGetDefaultClosure1x2()

        val requestParams = RequestParams(
            params, null,
            "file",
            null,
            false, headers?.mapValues { it.value.toString() }
        )

        realCallAndAddToScope<OssEntity?>(
            scope,
            requestHolder,
            url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled?.let { f -> { f(); Unit } }, isHttpError, isHttpCallExecuted,
        )

        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        // Each data callback is adapted to a Unit-returning lambda over OssEntity?, and its own
        // return value is dropped; a null callback stays null and is passed through unchanged.
        DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg?.let { f -> { d: OssEntity?, m: String -> f(d, m); Unit } }, onDataBack?.let { f -> { d: OssEntity? -> f(d); Unit } })
    }
}
