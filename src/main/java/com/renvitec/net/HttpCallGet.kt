package com.renvitec.net

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 *
 * get 请求，获取数据并解析数据
 * 协程调用
 *
 * @param url 完整URL
 * @param jobStore 协程管理的容器
 * @param params 表单参数
 * @param headers 请求头
 * @param lce 控制加载框、空提示、网络请求失败提示
 * @param isHttpExecutedCanceled 协程 CancellationException，网络请求取消
 * @param isHttpCallExecuted 协程ture-认为一定是网络请求失败，提示的是msg，false-不定，不确定是协程异常还是底层框架异常
 * @param isHttpError 继续向下执行错误拦截，例如登录失效等拦截
 * @param onDataBackWithMsg 成功拿到数据，解析model成功[title]:[T]-[msg]
 * @param onDataBack 成功拿到数据，解析model成功[T]
 */
inline fun <reified T> httpGet(
    @Url url: String,
    jobStore: JobTracker,
    @QueryMap params: Map<String, Any?>? = null,
    @HeaderMap headers: Map<String, String>? = null,
    lce: LceState = LceState(),
    noinline isHttpExecutedCanceled: (() -> Unit)? = null,
    noinline isHttpError: ((HttpInfo) -> Boolean)? = null,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)? = null,
    noinline onDataBackWithMsg: ((T, String) -> Unit)? = null,
    noinline onDataBack: ((T) -> Unit)? = null
) {
    // Fire-and-forget: the caller gets no result, and data reaches it only through
    // onDataBackWithMsg or onDataBack.
    createJobScope(jobStore, lce).launch {
        val request = RequestHolder<T>()
        // The anonymous subclass captures the full generic type, e.g. List<User>, because T is
        // reified in this inline function; a plain T::class would lose type arguments.
        val typeTemp = object : TypeToken<T>() {}
        request.type = typeTemp.type
        // 校验数据可转换为 T
        request.callback = { it as T }

        val requestParams = RequestParams(
            formParams = params,
            headers = headers
        )
        // The 0 argument is passed unchanged in both variants; its meaning lies in
        // realCallAndAddToScope.
        realCallAndAddToScope(
            this,
            request,
            url,
            0,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // Logging and dispatch run only after realCallAndAddToScope returns within this launched
        // coroutine, so callbacks see the finished request.
        NetLogger.logMessage(request.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", request, onDataBackWithMsg, onDataBack)
    }
}

/**
 * get 请求，获取数据并解析数据
 * 协程调用
 *
 * @param coroutineScope 外部请求
 * @param url 完整URL
 * @param jobStore 协程管理的容器
 * @param params 表单参数
 * @param headers 请求头
 * @param lce 控制加载框、空提示、网络请求失败提示
 * @param isHttpExecutedCanceled 协程 CancellationException，网络请求取消
 * @param isHttpCallExecuted 协程ture-认为一定是网络请求失败，提示的是msg，false-不定，不确定是协程异常还是底层框架异常
 * @param isHttpError 继续向下执行错误拦截，例如登录失效等拦截
 * @return RequestHolder<T>
 */
suspend inline fun <reified T> httpGetBySuspend(
    coroutineScope: CoroutineScope,
    @Url url: String,
    jobStore: JobTracker,
    @QueryMap params: Map<String, Any?>? = null,
    @HeaderMap headers: Map<String, String>? = null,
    lce: LceState = LceState(),
    noinline isHttpExecutedCanceled: (() -> Unit)? = null,
    noinline isHttpError: ((HttpInfo) -> Boolean)? = null,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)? = null,
): RequestHolder<T> {
    // Unlike httpGet, no scope is created here; the caller's scope is passed on and the filled
    // holder is returned instead of dispatched to callbacks.
    val request = RequestHolder<T>()
    val typeTemp = object : TypeToken<T>() {}
    request.type = typeTemp.type
    // 校验数据可转换为 T
    request.callback = { it as T }

    val requestParams = RequestParams(
        formParams = params,
        headers = headers
    )
    realCallAndAddToScope(
        coroutineScope,
        request,
        url,
        0,
        jobStore,
        requestParams,
        lce,
        isHttpExecutedCanceled,
        isHttpError,
        isHttpCallExecuted,
    )
    // The tag matches httpGet's log call, so log lines from both variants look the same.
    NetLogger.logMessage(request.key, true, "httpGetBySuspend")
    return request
}
