/*
 * Performs one POST request that yields a UserInfo, as a suspend function of a CoroutineScope. It
 * fills a RequestHolder with the UserInfo type and a casting callback. It passes that holder to
 * realCallAndAddToScope along with the form params, JSON body, file list and multipart flag. It
 * then logs under the holder's key and hands the same holder to DataCallbackUtils.dispatchData.
 * The logging and dispatch run only after realCallAndAddToScope returns, and both read that shared
 * holder.
 */
package com.renvitec.doctor.mvvm.vm.account

import java.io.File
import com.renvitec.net.base.HttpInfo
import com.renvitec.base.net.user.UserInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

public class VmAccountRegisterAccountInlinedHttpPostDefaultClosure(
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
    private val onDataBackWithMsg: (UserInfo?, String?) -> Unit,
    private val onDataBack: (UserInfo?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the POST request in the given scope, logs it and hands the result to the callbacks.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val requestMode = 1 // POST

        val holder = RequestHolder<UserInfo>().apply {
            // Takes the type from the shared UserInfoTypeToken rather than an anonymous token.
            type = UserInfoTypeToken().type
            // The cast accepts only a non-null UserInfo; null or any other type throws when the
            // callback runs.
            callback = { data -> data as UserInfo }
        }

        // fileParamName is passed even when files is null or empty, and needMultiPost goes in as
        // multiPost.
        realCallAndAddToScope(
            coroutineScope = scope,
            httpResultData = holder,
            url = url,
            requestMode = requestMode,
            jobStore = jobStore,
            paramsWrapper = RequestParams(formParams = formParams, json = json, fileParamName = fileParamName, files = files, multiPost = needMultiPost, headers = headers),
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )

        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // These callbacks are typed to UserInfo, the same type as the holder, so no unchecked
        // generic is involved.
        DataCallbackUtils.dispatchData(
            "httpPost",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
