/*
 * Posts the chosen patients and delivers the server's reply as a String. It follows the same steps
 * as the by-tag closure: fill a RequestHolder with SaveChoosePatientTypeToken and
 * SaveChoosePatientCallback, and build RequestParams from the captured form, JSON, file and header
 * values. It then runs realCallAndAddToScope in the given scope, logs with the holder key and
 * dispatches the holder to the callbacks.
 */
package com.renvitec.doctor.views.social.choice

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

// 保存选择的患者
class ChoosePatientActivitySaveChoosePatientInlinedHttpPostDefaultClosure(private val url: String, private val jobStore: JobTracker?,
                                                              private val json: Any?,
                                                              private val formParams: Map<String, Any?>?, private val fileParamName: String,
                                                              private val files: List<File?>?, private val needMultiPost: Boolean,
                                                              private val headers: Map<String, String>?,
                                                              private val lce: LceState,
                                                              private val isHttpExecutedCanceled: (() -> Unit)?,
                                                              private val isHttpError: ((HttpInfo) -> Boolean)?,
                                                              private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
                                                              private val onDataBackWithMsg: ((String, String) -> Unit)?,
                                                              private val onDataBack: ((String) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // String here must agree with SaveChoosePatientTypeToken, with the cast in
        // SaveChoosePatientCallback, and with the String parameter of onDataBack and
        // onDataBackWithMsg.
        val holder = RequestHolder<String>()

        holder.type = SaveChoosePatientTypeToken().type
        holder.callback = SaveChoosePatientCallback()
        // The arguments are positional, so reordering the RequestParams parameters could silently
        // swap these values wherever their types allow it.
        val params = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        realCallAndAddToScope(scope, holder, url, 1, jobStore, params, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // Dispatch comes after the call and the logging, so the callbacks see the holder as
        // realCallAndAddToScope left it.
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
