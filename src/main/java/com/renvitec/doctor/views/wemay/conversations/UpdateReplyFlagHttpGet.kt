/*
 * Builds a GET request for updating the reply flag, with the result type left as Any. It follows
 * the same steps as the other request builder: a typed RequestHolder plus form params and headers
 * go to realCallAndAddToScope, then the holder key is logged and the holder is dispatched to the
 * result callbacks.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 更新已读 http get json
 */
suspend fun CoroutineScope.updateReplyFlagHttpGet(
        url: String,
        jobStore: JobTracker?,
        params: Map<String, Any?>?,
        headers: Map<String, String>?,
        lce: LceState,
        isHttpExecutedCanceled: (() -> Unit)?,
        isHttpError: ((HttpInfo) -> Boolean)?,
        isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
        onDataBackWithMsg: ((Any, String) -> Unit)?,
        onDataBack: ((Any) -> Unit)?,
) {
    val holder = RequestHolder<Any>()
    // Because the TypeToken is for Any, the parsed body is not narrowed to any entity, and callers
    // receive it untyped.
    holder.type = object : TypeToken<Any>() {}.type
    // Casting to Any does no narrowing, so the callback passes the parsed value through as it is.
    holder.callback = { data -> data as Any }
    val requestParams = RequestParams(
            formParams = params,
            headers = headers
    )
    realCallAndAddToScope(this, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
    NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
    DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
}
