/*
 * Runs one drug-query HTTP post as a suspend function over a given coroutine scope, with every
 * request input and both result callbacks fixed by the constructor. invoke fills a RequestHolder,
 * sends it through realCallAndAddToScope, then logs the holder key and passes the holder to
 * DataCallbackUtils, which delivers to onDataBackWithMsg or onDataBack.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import java.io.File
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope

// 发起药品查询请求，记录日志后把结果分发给回调
class RecipeViewModelQueryDrugsInlinedHttpPostDefaultClosure(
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
    private val onDataBackWithMsg: (Any, String?) -> Unit,
    private val onDataBack: (Any) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type: Type = MedicineQueryTypeToken().type
        // The holder's type and callback are filled in before realCallAndAddToScope receives this
        // same holder.
        val holder: RequestHolder<Any> = RequestHolder()
        holder.type = type
        holder.callback = RecipeViewModelQueryDrugsInlinedHttpPostDefaultClosure1x2()
        // Form fields, JSON body, file part name, files, the multipart flag and headers travel
        // together as one RequestParams value.
        val params = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        realCallAndAddToScope(scope, holder, url, 1, jobStore, params, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // Runs only after the suspend call returns, so the key is read from the holder that call
        // has worked on.
        NetLogger.logMessage(holder.key, true,"httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
