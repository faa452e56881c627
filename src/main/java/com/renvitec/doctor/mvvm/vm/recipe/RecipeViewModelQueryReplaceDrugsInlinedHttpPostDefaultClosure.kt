/*
 * Runs one POST request as a suspend function of a CoroutineScope. Each call builds a
 * RequestHolder and a RequestParams from the values given to the constructor. It hands both to
 * realCallAndAddToScope with the LCE state and the three hooks, then logs under the holder's key.
 * Last, it passes the holder and both data callbacks to DataCallbackUtils.dispatchData. The holder
 * must be set up before the call, and logging and dispatch run only after that suspend call
 * returns.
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
 * Coroutine body of the POST request sent by RecipeViewModel.queryReplaceDrugs.
 */
class RecipeViewModelQueryReplaceDrugsInlinedHttpPostDefaultClosure(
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
     * Because the class implements the suspend (CoroutineScope) -> Unit type, an instance can be
     * passed wherever such a block is expected; the holder is local, so repeated invocations share
     * no request state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        // An anonymous TypeToken subclass captures the generic type Any, so the response is
        // described by plain Any rather than a bean class.
        holder.type = object : TypeToken<Any>() {}.type
        // The callback must be set before the holder is handed to realCallAndAddToScope below.
        holder.callback = RecipeViewModelQueryReplaceDrugsInlinedHttpPostDefaultClosure1x2()
        // All optional inputs are passed through as they came, including null maps or lists,
        // together with the multipart flag.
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
        // The key is read only after the suspend call has returned, so it is whatever value the
        // holder carries at that point.
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // The same holder, now through its request, is what the data callbacks are dispatched
        // from.
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
