/*
 * Posts a request for the patient list filtered by tag and delivers the result as a
 * ChoosePatientParentInfo. The constructor captures everything the request needs. invoke builds a
 * RequestHolder typed with ChoosePatientListByTagTypeToken and ChoosePatientListByTagCallback, and
 * wraps the form, JSON, file and header inputs in RequestParams. It then runs the call through
 * realCallAndAddToScope, logs it and dispatches the holder to onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.views.social.choice

import com.renvitec.net.base.HttpInfo
import com.renvitec.doctor.models.entity.ChoosePatientParentInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.io.File

// 按标签获取患者列表
class ChoosePatientActivityGetPatientListByTagInlinedHttpPostDefaultClosure(private val url: String, private val jobStore: JobTracker?,
                                                              private val json: Any?,
                                                              private val formParams: Map<String, Any?>?, private val fileParamName: String,
                                                              private val files: List<File?>?, private val needMultiPost: Boolean,
                                                              private val headers: Map<String, String>?,
                                                              private val lce: LceState,
                                                              private val isHttpExecutedCanceled: (() -> Unit)?,
                                                              private val isHttpError: ((HttpInfo) -> Boolean)?,
                                                              private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
                                                              private val onDataBackWithMsg: ((ChoosePatientParentInfo, String) -> Unit)?,
                                                              private val onDataBack: ((ChoosePatientParentInfo) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The holder's type parameter, the type token, the callback's cast and both data callbacks
        // all use ChoosePatientParentInfo, so changing one means changing them all.
        val holder = RequestHolder<ChoosePatientParentInfo>()

        holder.type = ChoosePatientListByTagTypeToken().type
        holder.callback = ChoosePatientListByTagCallback()
        // These arguments are positional, so their order must match the RequestParams constructor;
        // the GET label-list closure passes its values by name instead.
        val params = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        // Passes 1 here where the GET closure passes 0; jobStore may be null.
        realCallAndAddToScope(scope, holder, url, 1, jobStore, params, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
