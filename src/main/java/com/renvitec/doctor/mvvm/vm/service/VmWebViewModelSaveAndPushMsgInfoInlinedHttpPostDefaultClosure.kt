/*
 * A suspend block that runs one POST request and decodes its result as a SuccessResponse. It fills
 * a RequestHolder with the response type and a conversion callback. It bundles the form, JSON,
 * file and header arguments into RequestParams. It passes the holder, URL, job tracker, LCE state
 * and the three HTTP hooks to realCallAndAddToScope. Only after that call returns does it log the
 * holder's key and pass the holder, with both result callbacks, to DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.SuccessResponse
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope

class VmWebViewModelSaveAndPushMsgInfoInlinedHttpPostDefaultClosure(
        private val url: String,
        private val jobStore: JobTracker,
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
        private val onDataBackWithMsg: ((SuccessResponse, String) -> Unit)?,
        private val onDataBack: ((SuccessResponse) -> Unit)
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same holder instance is handed to the network call and then read again for logging
        // and dispatch.
        val data = RequestHolder<SuccessResponse>()
        //类型
        data.type = SaveAndPushMsgInfoTypeToken().type
        // 回调
        data.callback = VmWebViewModelSaveAndPushMsgInfoInlinedHttpPostDefaultClosure1x2()
        //设置参数
        val bean = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        // The logging and dispatch below run only after this call returns, and both read the
        // holder passed here.
        realCallAndAddToScope(scope, data, url, 1, jobStore, bean, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(data.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", data, onDataBackWithMsg, onDataBack)
    }
}
