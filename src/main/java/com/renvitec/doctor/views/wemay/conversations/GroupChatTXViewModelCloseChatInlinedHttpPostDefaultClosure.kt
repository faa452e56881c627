package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 关闭会话的 HTTP POST 请求协程体
 */
class GroupChatTXViewModelCloseChatInlinedHttpPostDefaultClosure(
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
     * Runs one POST for this request: builds the holder, hands it to realCallAndAddToScope with
     * the given scope and job tracker, then logs and dispatches whatever the holder holds
     * afterwards.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        // The type tells the parser what the response body should become, so it has to be set
        // before the holder is passed on to realCallAndAddToScope.
        holder.type = CloseChatResultTypeToken().type
        holder.callback = GroupChatTXViewModelCloseChatInlinedHttpPostDefaultClosure1x2()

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

        // This runs only after realCallAndAddToScope returns, so holder.key and the result are
        // read once the call has finished.
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
