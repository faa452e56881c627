package com.renvitec.doctor.views.wemay.conversations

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
 * 确认退出问诊的 HTTP POST 请求协程体
 */
class GroupChatTXViewModelConfirmQuitConsultationInlinedHttpPostDefaultClosure(
    internal val url: String,
    internal val jobStore: JobTracker,
    internal val json: Any?,
    internal val formParams: Map<*, *>?,
    internal val fileParamName: String?,
    internal val files: List<*>?,
    internal val needMultiPost: Boolean,
    internal val headers: Map<*, *>?,
    internal val lce: LceState,
    internal val isHttpExecutedCanceled: () -> Boolean,
    internal val isHttpError: (Any?) -> Unit,
    internal val isHttpCallExecuted: (Any?) -> Unit,
    internal val onDataBackWithMsg:  (String?, Any?) -> Unit,
    internal val onDataBack: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Same sequence as the close-chat request, except that the response is parsed as plain Any and
     * the holder callback does nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        // TypeToken<Any> keeps the response body untyped, so onDataBack gets whatever form the
        // parser produces.
        holder.type = object : TypeToken<Any>() {}.type
        holder.callback = { t -> }

        realCallAndAddToScope(
            scope = scope,
            holder = holder,
            interfaceName = url,
            // 1 表示 POST 请求
            mMethod = 1,
            jobStore = jobStore,
            params = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers),
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )

        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // Results reach the caller only through onDataBackWithMsg and onDataBack here, because the
        // holder callback above ignores its argument.
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
