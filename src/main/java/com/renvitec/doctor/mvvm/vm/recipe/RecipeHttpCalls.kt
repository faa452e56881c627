/*
 * Both entry points wrap their params in RequestParams and pass recipeCall a mode, 0 for GET and 1
 * for POST. recipeCall launches one coroutine in jobScope for each request, runs the call, then
 * logs it and hands the holder to the shared dispatcher that calls onSuccess.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 开方页的请求：结果解析为 clz（列表时元素为 clzElement），在 jobScope 中执行；
 * POST 以 JSON 发送 params，GET 以表单参数发送。onError 返回 false 时继续默认错误处理。
 */
internal fun <T> httpPost(
    url: String, clz: Class<out T>, clzElement: Class<*>? = null, params: Any? = null,
    jobScope: CoroutineScope, groupStateHandle: LceState,
    onError: ((HttpInfo) -> Boolean)? = null, onSuccess: ((T) -> Unit)? = null
) = recipeCall(1, url, clz, clzElement, RequestParams(json = params), jobScope, groupStateHandle, onError, onSuccess)

internal fun <T> httpGet(
    url: String, clz: Class<out T>, clzElement: Class<*>? = null, params: Map<String, Any?>? = null,
    jobScope: CoroutineScope, groupStateHandle: LceState,
    onError: ((HttpInfo) -> Boolean)? = null, onSuccess: ((T) -> Unit)? = null
) = recipeCall(0, url, clz, clzElement, RequestParams(formParams = params), jobScope, groupStateHandle, onError, onSuccess)

private fun <T> recipeCall(
    mode: Int, url: String, clz: Class<out T>, clzElement: Class<*>?, params: RequestParams,
    jobScope: CoroutineScope, lce: LceState,
    onError: ((HttpInfo) -> Boolean)?, onSuccess: ((T) -> Unit)?
) {
    jobScope.launch {
        val holder = RequestHolder<T>()
        // With an element class, the target type is clz parameterized by it, so clz List with
        // clzElement Foo gives List<Foo>; without one, the raw clz is used.
        holder.type = if (clzElement != null) TypeToken.getParameterized(clz, clzElement).type else clz
        @Suppress("UNCHECKED_CAST")
        holder.callback = { it as T }
        // The call runs inside the launched coroutine first; the log and dispatch after it are
        // labelled by mode, 0 as httpGet and anything else as httpPost.
        realCallAndAddToScope(this, holder, url, mode, null, params, lce, null, onError, null)
        NetLogger.logMessage(holder.key, true, if (mode == 0) "httpGet" else "httpPost")
        DataCallbackUtils.dispatchData(if (mode == 0) "httpGet" else "httpPost", holder, null, onSuccess)
    }
}
