/*
 * Runs one HTTP post for the doctor's often-used drugs as a suspend function over a given scope,
 * with all request inputs and callbacks captured by the constructor. invoke gives a RequestHolder
 * the list Type from QueryMyOftenDrugsTypeToken and a QueryMyOftenDrugsCallback, runs the call
 * through realCallAndAddToScope, then logs the key and dispatches the holder to the two data
 * callbacks.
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

// 发起常用药品查询请求，记录日志后把结果分发给回调
class RecipeViewModelQueryMyOftenDrugsInlinedHttpPostDefaultClosure(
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
        val type: Type = QueryMyOftenDrugsTypeToken().type
        val holder: RequestHolder<Any> = RequestHolder()
        holder.type = type
        // QueryMyOftenDrugsCallback casts whatever it receives to a list of SearchMedicineV27,
        // throwing on null or a non-list value.
        holder.callback = QueryMyOftenDrugsCallback()
        val params = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        // The holder's type and callback are set above because this call receives the same holder.
        realCallAndAddToScope(scope, holder, url, 1, jobStore, params, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // Logging and dispatch run only after the suspend call returns, reading the key and data
        // from the holder that call has worked on.
        NetLogger.logMessage(holder.key, true,"httpPostBySuspend")
        DataCallbackUtils.dispatchData (
            "httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
