/*
 * Runs one request for a list of TagItem entries as a suspend function over the caller's
 * CoroutineScope. Each invoke builds a fresh RequestHolder typed by TagListTypeToken, wraps params
 * and headers, and passes them with the lifecycle state and hooks to realCallAndAddToScope. It
 * then logs the holder's key and hands the holder to DataCallbackUtils.dispatchData with both
 * result callbacks.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.net.base.HttpInfo
import com.renvitec.doctor.models.entity.TagItem
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Every hook and callback is nullable and is passed on as given.
 */
class FastTempLibActivityGetTagsInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ArrayList<TagItem?>?, String) -> Unit)?,
    private val onDataBack: ((ArrayList<TagItem?>?) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A new holder is made on each invoke, so repeated calls never share result state.
        val holder = RequestHolder<ArrayList<TagItem?>?>().apply {
            type = TagListTypeToken().type
            callback = FastTempLibActivityGetTagsInlinedHttpGetDefaultClosure1x2()
        }
        val realParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(coroutineScope, holder, url, 0, jobStore, realParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // This runs after realCallAndAddToScope, so it gets the holder that has already gone
        // through that call.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
