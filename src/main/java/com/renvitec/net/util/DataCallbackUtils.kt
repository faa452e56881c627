/*
 * Hands a request's parsed data to the caller's callbacks, unless the request is already marked
 * finished or cancelled. The data-only callback runs first, then the one that also gets the
 * request's tag. An exception from either callback is logged instead of thrown, so an error in the
 * first callback also skips the second.
 */
package com.renvitec.net.util

import com.renvitec.net.base.RequestHolder

@PublishedApi
internal object DataCallbackUtils {
    /**
     * onDataBack 封装
     * @param type 打印日志时使用的类型标识
     */
    fun <T> dispatchData(
        type: String,
        httpResultData: RequestHolder<T>,
        onDataBackWithMsg: ((T, String) -> Unit)?,
        onDataBack: ((T) -> Unit)?
    ) {
        // startParseData sets isFinished when the empty state is shown, and onError sets
        // isCancelled, so neither of those outcomes reaches the callbacks.
        if (httpResultData.isFinished || httpResultData.isCancelled) return
        val key = httpResultData.key
        try {
            //print log
            NetLogger.debug(key, "$type  结果数据不为空", "onDataBack")
            //获取接口回传的数据
            onDataBack?.invoke(httpResultData.data as T)
            //获取tag回传的数据
            onDataBackWithMsg?.invoke(httpResultData.data as T,httpResultData.tag ?: "")
        } catch (e: Exception) {
            NetLogger.error(
                key,
                "网络请求成功且返回 data数据为空，可泛型T非空 导致异常。或用户层业务逻辑出现异常   \n $e"
            )
            NetLogger.error(
                key,
                "网络请求成功且返回 data数据为空，可泛型T非空 导致异常。或用户层业务逻辑出现异常   \n $e"
            )
            NetLogger.error(
                key,
                "网络请求成功且返回 data数据为空，可泛型T非空 导致异常。或用户层业务逻辑出现异常   \n $e"
            )
        }
    }
}
