/*
 * Runs the GET for the workbench home page. A RequestHolder gets HomePage's reflected type and a
 * type-checking callback, and params and headers go into RequestParams. realCallAndAddToScope then
 * runs the call with the scope, the job tracker, the LCE state and the caller's cancel, error and
 * executed hooks. Once that returns, the holder's key is logged and the holder is passed to
 * dispatchData with both data callbacks.
 */
package com.renvitec.doctor.views.workbench

import com.renvitec.doctor.models.entity.HomePage
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Describe: 获取工作台首页数据的 GET 请求
 */
internal suspend fun getWorkbenchInitDataHttpGet(scope: CoroutineScope,
                                url: String,
                                jobStore: JobTracker,
                                params: MutableMap<String, Any>,
                                headers: MutableMap<String, String>,
                                lce: LceState,
                                isHttpExecutedCanceled: (() -> Unit)?,
                                isHttpError: (HttpInfo) -> Boolean,
                                isHttpCallExecuted: (HttpInfo?) -> Boolean,
                                onDataBackWithMsg: (HomePage?, String?) -> Unit,
                                onDataBack: (HomePage?) -> Unit) {
    val holder = RequestHolder<HomePage>()
    // A TypeToken subclass keeps HomePage as a full runtime Type, which a generic parameter alone
    // cannot give.
    val type = WorkbenchInitDataTypeToken().type
    holder.type = type
    holder.callback = WorkbenchInfoAcceptCallback()
    val requestParams = RequestParams(params, headers = headers)
    realCallAndAddToScope(scope,
        holder,
        url,
        0,
        jobStore,
        requestParams,
        lce,
        isHttpExecutedCanceled,
        isHttpError,
        isHttpCallExecuted)
    NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
    DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
}
