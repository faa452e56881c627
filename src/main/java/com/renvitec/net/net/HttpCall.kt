/*
 * Runs one HTTP request inside its own coroutine and sends the outcome to success parsing, error
 * reporting or interceptors. realCallAndAddToScope gives the request an id, launches httpCall,
 * records the Job on the holder and the optional JobTracker, and waits for it to finish. httpCall
 * passes an LCE gate, builds the request and hands httpRealCall two closures that cancel the
 * coroutine scope. After the call, httpCall checks whether that scope is still active, and that
 * check decides whether success or error handling runs. Because of this, each path that cancels
 * the scope ends the request without a second result callback.
 */
package com.renvitec.net.net

import android.text.TextUtils
import android.util.Log
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.HttpRequest
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.error.NetworkErrorMapper
import com.renvitec.net.request.CommonRequest
import com.renvitec.net.job.JobTracker
import com.renvitec.net.listener.LceHandlerRegistry
import com.renvitec.net.listener.LceResultHandler
import com.renvitec.net.util.HttpCallResultUtils
import com.renvitec.net.util.IdGenerator
import com.renvitec.net.util.NetLogger
import com.renvitec.net.util.RequestParamsUtils
import com.renvitec.net.util.ResponseParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.http.Url
import java.util.concurrent.CancellationException

/**
 * 核心功能：执行 HTTP 请求并处理结果/错误/拦截/取消
 */
@PublishedApi
internal suspend fun <T> httpCall(
    netKey: String,
    coroutineScope: CoroutineScope,
    httpResultData: RequestHolder<T>,
    @Url url: String,
    requestMode: Int,
    jobStore: JobTracker?,
    paramsWrapper: RequestParams? = null,
    lce: LceState = LceState(),
    isHttpExecutedCanceled: (() -> Unit)? = null,
    isHttpError: ((HttpInfo) -> Boolean)? = null,
    isHttpCallExecuted: ((HttpInfo) -> Boolean)? = null,
) {
    // 初始化核心依赖
    val callSimpleWrapper = HttpRequest(url, requestMode, paramsWrapper)
    // The same handler instance is passed to the gate check, to parseHttpInfoData and to both
    // onError calls, so all of them share the optional jobStore.
    val httpTagManager = LceResultHandler(jobStore)

    // 处理Lce状态结果，不通过直接返回
    if (httpTagManager.handleResult(lce, httpResultData, isHttpError).not()) return

    // 构建通用请求实例
    val commonRequest = CommonRequest.CommonRequestBuilder().build(requestMode, url, paramsWrapper)

    // 统一错误处理闭包：取消协程后回调错误
    val actionIsError: (message: String) -> Unit = { message ->
        coroutineScope.cancel()
        HttpCallResultUtils.onError(
            netKey = netKey,
            httpResultData = httpResultData,
            isBusinessNetworkFailure = false,
            lce = lce,
            isHttpError = isHttpError,
            httpTagManager = httpTagManager,
            httpInfo = null,
            callSimpleWrapper = callSimpleWrapper,
            errorMsg = message
        )
    }

    // 设置数据类型，回调返回 true 时取消协程
    val httpInfo: (HttpInfo?) -> Boolean = { info ->
        info?.dataType = httpResultData.type
        var cancelled = false
        if (info != null && isHttpCallExecuted?.invoke(info) == true) {
            // Cancelling here makes the isActive check after httpRealCall fail, so neither success
            // parsing nor onError runs for this response.
            coroutineScope.cancel()
            cancelled = true
        }
        cancelled
    }

    // 执行核心网络请求
    val result = httpRealCall(
        netKey = netKey,
        commonRequest = commonRequest,
        isHttpExecutedCanceled = isHttpExecutedCanceled,
        actionIsError = actionIsError,
        isHttpCallExecuted = httpInfo
    )

    // 协程已被取消，直接返回
    if (!coroutineScope.isActive) {
        // This branch is reached when actionIsError or the data-type callback cancelled the scope,
        // or when the job was cancelled from outside; by then any error has already been reported.
        NetLogger.logMessage(netKey, false, "httpCall")
        return
    }

    // 成功结果处理
    if (result != null && result.isSuccess) {
        HttpCallResultUtils.parseHttpInfoData(
            netKey = netKey,
            httpInfo = result,
            lce = lce,
            httpTagManager = httpTagManager,
            httpResultData = httpResultData,
            isHttpError = isHttpError,
            callSimpleWrapper = callSimpleWrapper
        )
    } else {
        // 错误拦截处理
        // 构建错误信息：拦截器未拦截时使用拦截器提供的文案
        var message = "网络不给力，点击屏幕重试"
        // A null interceptor list skips the loop and keeps the default message; when several
        // interceptors match the code, the last non-empty errorMessage wins.
        LceHandlerRegistry.getInterceptors()?.forEach { interceptor ->
            if (result?.resultCode == interceptor.errorCode) {
                val intercept = interceptor.intercept(callSimpleWrapper)
                // A returning interceptor ends httpCall here, so onError is never called for this
                // result; the holder is marked cancelled so no success callback follows.
                if (intercept) {
                    httpResultData.isCancelled = true
                    // forEach is inline, so this return leaves httpCall itself rather than just
                    // the lambda.
                    return // 拦截成功，直接返回
                }
                // 拦截器未处理，使用拦截器提供的错误信息
                if (!intercept && TextUtils.isEmpty(interceptor.errorMessage).not()) {
                    // This text is used only when the result carries no message of its own,
                    // because the errorMsg argument below prefers result?.message.
                    message = interceptor.errorMessage!!
                }
            }
        }

        // 最终错误处理
        HttpCallResultUtils.onError(
            netKey = netKey,
            httpResultData = httpResultData,
            isBusinessNetworkFailure = true,
            lce = lce,
            isHttpError = isHttpError,
            httpTagManager = httpTagManager,
            httpInfo = result,
            callSimpleWrapper = callSimpleWrapper,
            errorMsg = result?.message ?: message
        )
    }
}

/**
 * 真实网络请求执行
 */
internal suspend fun httpRealCall(
    netKey: String,
    commonRequest: CommonRequest,
    isHttpExecutedCanceled: (() -> Unit)? = null,
    actionIsError: (String) -> Unit,
    isHttpCallExecuted: (httpInfo: HttpInfo?) -> Boolean,
): HttpInfo? {
    // The start log is paired with the end log in the finally block, so both are written on every
    // exit, including the early return null.
    NetLogger.warn(netKey, "核心网络请求开始", "httpRealCall")
    var httpInfo: HttpInfo? = null
    return try {
        // 执行 HTTP 请求
        val execute = commonRequest.execute()
        // If execute or parse throws, httpInfo stays null and the catch block sees null.
        httpInfo = ResponseParser.parse(netKey, execute)
        // The Boolean is ignored here: httpInfo is returned even when the callback cancelled the
        // scope, and the caller's isActive check stops further handling.
        isHttpCallExecuted.invoke(httpInfo)
        httpInfo
    } catch (e: Exception) {
        // With httpCall's closure, a null httpInfo always yields false, so the branch below runs;
        // a true result returns null with no error or cancel callback.
        if (isHttpCallExecuted(httpInfo)) return null
        // 打印异常
        Log.e("HttpRealCall", "HttpRealCall", e)

        // 按异常类型执行对应逻辑
        when (e) {
            // 取消异常：取消后调用回调
            is CancellationException -> {
                NetLogger.warn(netKey, "网络被手动取消了", "httpRealCall")
                // On cancellation, only the optional caller callback runs and no error message is
                // produced.
                isHttpExecutedCanceled?.invoke()
            }
            // 其他异常：归类为错误处理
            else -> {
                NetLogger.debug(netKey, "网络请求错误:   $e", "httpRealCall")
                // actionIsError cancels the scope before calling onError with
                // isBusinessNetworkFailure = false, so httpCall later returns at its isActive
                // check and does not report a second error.
                actionIsError(NetworkErrorMapper.map(e))
            }
        }

        // 返回已解析的结果（请求或解析失败时为 null）
        httpInfo
    } finally {
        NetLogger.warn(netKey, "核心网络请求结束", "httpRealCall")
    }
}

/**
 * 执行网络请求并添加到协程域
 */
@PublishedApi
internal suspend inline fun <T> realCallAndAddToScope(
    coroutineScope: CoroutineScope,
    httpResultData: RequestHolder<T>,
    url: String,
    requestMode: Int,
    jobStore: JobTracker?,
    paramsWrapper: RequestParams,
    lce: LceState,
    noinline isHttpExecutedCanceled: (() -> Unit)?,
    noinline isHttpError: ((HttpInfo) -> Boolean)?,
    noinline isHttpCallExecuted: ((HttpInfo) -> Boolean)?
) {
    val id = IdGenerator.generateId()
    // The generated id is stored in the params together with lce.moreParams and is used as netKey
    // for all logs of this request.
    RequestParamsUtils.putParams(paramsWrapper, id, lce.moreParams)
    NetLogger.warn(id, "———————————————— start net —————————— ", "realCallAndAddToScope")
    // 启动协程执行请求
    val job = coroutineScope.launch {
        // Passing this makes the scope that httpCall cancels the launched child coroutine, not the
        // caller's coroutineScope.
        httpCall(
            netKey = id,
            coroutineScope = this,
            httpResultData = httpResultData,
            url = url,
            requestMode = requestMode,
            jobStore = jobStore,
            paramsWrapper = paramsWrapper,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )
    }

    // 绑定Job到请求数据和存储容器
    httpResultData.callJob = job
    // When jobStore is null, the Job is reachable only through httpResultData.callJob; join below
    // suspends the caller until the request finishes or is cancelled.
    jobStore?.addJob(job, lce.netTag)

    // 等待协程执行完成
    job.join()
}
