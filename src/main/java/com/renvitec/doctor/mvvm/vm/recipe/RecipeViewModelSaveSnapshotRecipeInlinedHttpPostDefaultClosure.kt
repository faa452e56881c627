/*
 * Runs the POST request for saveSnapshotRecipe as a suspend function of a CoroutineScope. A fresh
 * RequestHolder and RequestParams are built from the constructor's values and passed to
 * realCallAndAddToScope with the LCE state and hooks. Afterwards the holder's key is logged and
 * the holder is handed to DataCallbackUtils.dispatchData with both data callbacks.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import java.io.File
import com.google.gson.reflect.TypeToken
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
 * Coroutine body of the POST request sent by RecipeViewModel.saveSnapshotRecipe.
 */
class RecipeViewModelSaveSnapshotRecipeInlinedHttpPostDefaultClosure(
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
    private val onDataBackWithMsg: ((t: Any, msg: String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each invocation uses its own holder, so the same instance can be launched again without
     * reusing earlier request state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        // Capturing Any as the type token leaves the response untyped at this level.
        holder.type = object : TypeToken<Any>() {}.type
        // The callback gives back its argument unchanged; the cast to Any only restates the type
        // and cannot fail for a non-null value.
        holder.callback = { t ->
            t as Any
        }
        // Form fields, JSON body, files and headers are forwarded as given, even when null.
        val params = RequestParams(
            formParams = formParams,
            json = json,
            fileParamName = fileParamName,
            files = files,
            multiPost = needMultiPost,
            headers = headers
        )
        // request method 1: POST
        realCallAndAddToScope(
            scope,
            holder,
            url,
            1,
            jobStore,
            params,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // This runs only once the suspend request call above has finished.
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // Dispatch happens last, after logging, with whichever of the two callbacks were supplied.
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
