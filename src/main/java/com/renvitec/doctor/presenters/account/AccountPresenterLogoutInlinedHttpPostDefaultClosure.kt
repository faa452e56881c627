/*
 * Runs one logout POST inside a coroutine scope the caller supplies, using settings fixed at
 * construction. Each invoke fills a new RequestHolder with an untyped result and a callback that
 * yields nothing. It packs the body, form, file and header settings into one RequestParams, calls
 * realCallAndAddToScope with method code 1, and then logs and dispatches the holder to the
 * optional result callbacks in that order.
 */
package com.renvitec.doctor.presenters.account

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
import java.io.File

/**
 * Description 退出登录 http post 提交
 */
class AccountPresenterLogoutInlinedHttpPostDefaultClosure(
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
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RequestHolder<Any>().apply {
            // TypeToken<Any> leaves the result type open, unlike the JSON-object token the GET
            // closure uses.
            type = object : TypeToken<Any>() {}.type
            // The empty lambda returns Unit, so the holder's callback turns any response into
            // Unit.
            callback = {

            }
            // One RequestParams carries the JSON body, form fields, files under fileParamName and
            // the multipart flag. Any nullable part may be null.
            val requestParams = RequestParams(formParams = formParams, json = json, fileParamName = fileParamName,files=files,multiPost=needMultiPost, headers = headers)
            realCallAndAddToScope(
                scope,
                this,
                url,
                1, // POST
                jobStore,
                requestParams,
                lce,
                isHttpExecutedCanceled,
                isHttpError,
                isHttpCallExecuted
            )
            //回调
            NetLogger.logMessage(key, true, "httpPostBySuspend")
            // Dispatch starts only after realCallAndAddToScope returns, and it receives this same
            // holder.
            DataCallbackUtils.dispatchData(
                "httpPost",
                this,
                onDataBackWithMsg = onDataBackWithMsg,
                onDataBack = onDataBack
            )
        }

    }
}
