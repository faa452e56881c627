/*
 * A suspend block that runs one POST request and decodes the body as a Gson JsonObject. It follows
 * the same steps as the save-and-push variant. It fills a RequestHolder, bundles the parameters
 * into RequestParams and runs realCallAndAddToScope in the given scope. It then logs the holder
 * key and dispatches the result to onDataBackWithMsg or onDataBack.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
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

class VmWebViewModelUpdateUserPhotoInlinedHttpPostDefaultClosure(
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
        private val onDataBackWithMsg: ((JsonObject, String) -> Unit)?,
        private val onDataBack: ((JsonObject) -> Unit)
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = RequestHolder<JsonObject>()
        //类型
        data.type = object : TypeToken<JsonObject>() {}.type
        // 回调
        data.callback = { it as JsonObject }

        //设置参数
        val bean = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        // The log and dispatch steps below wait for this call, and both read this same holder.
        realCallAndAddToScope(scope, data, url, 1, jobStore, bean, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(data.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", data, onDataBackWithMsg, onDataBack)
    }
}
