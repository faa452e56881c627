/*
 * Runs a request inside a supplied coroutine scope, with OssEntity as the result type, and logs it
 * as httpGetBySuspend. invoke gives a RequestHolder the OssEntity type token and a handler that
 * casts its input to OssEntity. It wraps the params and headers in RequestParams and forwards them
 * with the optional hooks to realCallAndAddToScope. Afterwards it logs the holder's key and hands
 * that holder to dispatchData with both result callbacks.
 */
package com.renvitec.doctor.views.answer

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

class AddArticleActivityGetAliOssTokenInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((OssEntity?, String) -> Unit)?,
    private val onDataBack: ((OssEntity?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<OssEntity>()
        holder.type = OssEntityTypeToken().type
        holder.callback = OssEntityHandler()

        // Only form parameters and headers are given, so JSON body, files, file name and multipart
        // flag take the defaults RequestParams declares for them.
        val requestParams = RequestParams(formParams = params, headers = headers)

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
