/*
 * Two POST entry points each build a RequestHolder that carries T's Gson type and a cast callback,
 * pack the body, form, file and header arguments into RequestParams, and pass them to
 * realCallAndAddToScope with the job tracker, LceState and the three hook lambdas. httpPost
 * launches its own coroutine in a scope made by JobStoreScopes.createJobScope from jobStore and
 * lce. It then hands the holder to DataCallbackUtils for whichever data callback was given.
 * httpPostBySuspend runs in the caller's coroutine and returns the holder instead. In both,
 * logging follows the return of realCallAndAddToScope.
 */
package com.renvitec.net

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 发起post请求
 *
 * @param T           泛型
 * @param url         请求地址
 * @param json        json字符串
 */
inline fun <reified T> httpPost(
    @Url url: String,
    jobStore: JobTracker,
    json: Any? = null,
    @QueryMap formParams: Map<String, Any?>? = null,
    fileParamName: String = "file",
    files: List<File>? = null,
    needMultiPost: Boolean = false,
    @HeaderMap headers: Map<String, String>? = null,
    lce: LceState = LceState(),
    noinline isHttpExecutedCanceled: (() -> Unit)? = null,
    noinline isHttpError: ((HttpInfo) -> Boolean)? = null,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)? = null,
    noinline onDataBackWithMsg: ((data: T?, msg: String?) -> Unit)? = null,
    noinline onDataBack: ((data: T?) -> Unit)? = null
) {
    // The caller gets nothing back from httpPost; results reach it only through onDataBackWithMsg
    // or onDataBack, called inside this launched coroutine.
    JobStoreScopes.createJobScope(jobStore, lce).launch {
        //构建请求
        val holder = RequestHolder<T>()
        // Because the function is inline with a reified T, this anonymous TypeToken subclass
        // records the caller's full generic type, such as List<User> rather than a bare List.
        holder.type = object : TypeToken<T>() {}.type
        // With T reified, this cast is checked against T's class at run time rather than being
        // erased.
        holder.callback = { data -> data as T }
        val params = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        realCallAndAddToScope(this, holder, url, 1, jobStore, params, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // Dispatch runs only after realCallAndAddToScope returns, so the callbacks receive the
        // holder as that call left it.
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}

/**
 * 发起post请求
 *
 * @param T           泛型
 * @param url         请求地址
 * @param json        json字符串
 */
suspend inline fun <reified T> httpPostBySuspend(
    coroutineScope: CoroutineScope,
    @Url url: String, // 请求地址
    jobStore: JobTracker,
    json: Any? = null,
    @QueryMap formParams: Map<String, Any?>? = null,
    fileParamName: String = "file",
    files: List<File>? = null,
    needMultiPost: Boolean = false,
    @HeaderMap headers: Map<String, String>? = null,
    lce: LceState = LceState(),
    noinline isHttpExecutedCanceled: (() -> Unit)? = null,
    noinline isHttpError: ((HttpInfo) -> Boolean)? = null,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)? = null
): RequestHolder<T> {
    //构建请求
    val holder = RequestHolder<T>()
    holder.type = object : TypeToken<T>() {}.type
    holder.callback = { data -> data as T }
    val params = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
    // Unlike httpPost, the scope passed here is the caller's own rather than one created from
    // jobStore and lce.
    realCallAndAddToScope(coroutineScope, holder, url, 1, jobStore, params, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
    NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
    // The caller receives the same holder that realCallAndAddToScope filled and reads the result
    // from it.
    return holder
}
