/*
 * Runs a POST whose response is read as a Double and passes the outcome to the caller's callbacks.
 * When invoked with a CoroutineScope, it prepares a RequestHolder with CheckDrugMadeFeeTypeToken's
 * type and a CheckDrugMadeFeeCallback. It then packs the constructor's form, JSON, file and header
 * values into RequestParams and hands everything to realCallAndAddToScope with method code 1.
 * After that call it logs the holder's key and gives the holder to DataCallbackUtils.dispatchData
 * with both data callbacks. The holder is filled in before the call and dispatched only after it.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import java.io.File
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
 * 查询药品制作费用的POST请求
 */
class RecipeViewModelCheckDrugMadeFeeInlinedHttpPostDefaultClosure(
    //网络访问的url
    private val url: String,
    //保存请求生成的job
    private val jobStore: JobTracker?,
    //需要放入requestBody的json参数
    private val json: Any?,
    //需要放入formBody的key-value参数
    private val formParams: Map<String, Any?>?,
    //上传文件的字段名
    private val fileParamName: String,
    //需要上传的文件
    private val files: List<File?>?,
    //是否需要将fileParamName下的多个文件用独立的字段名传递
    private val needMultiPost: Boolean,
    //自定义headers
    private val headers: Map<String, String>?,
    //加载框样式
    private val lce: LceState?,
    //访问过程中是否已经取消
    private val isHttpExecutedCanceled: (() -> Unit)?,
    //网络访问出错回调
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    //网络访问开始执行回调
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    //带消息的数据回调
    private val onDataBackWithMsg: (Any?, String?) -> Unit,
    //数据回调
    private val onDataBack: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<Double>()
        // The type must be on the holder before it is handed to realCallAndAddToScope, because the
        // same holder object is passed there and later to dispatchData.
        requestHolder.type = CheckDrugMadeFeeTypeToken().type
        requestHolder.callback = CheckDrugMadeFeeCallback()
        // Only this POST form sends json, files, fileParamName and the multiPost flag. A null lce
        // passed below is replaced by a fresh default LceState, so the call always receives one.
        val requestParams = RequestParams(
            formParams = formParams,
            json = json,
            fileParamName = fileParamName,
            files = files,
            multiPost = needMultiPost,
            headers = headers
        )
        //请求方式：1 为 POST
        realCallAndAddToScope(
            scope,
            requestHolder,
            url,
            1,
            jobStore,
            requestParams,
            lce ?: LceState(),
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // Runs after realCallAndAddToScope returns, so it logs the holder's key as it stands after
        // that call.
        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")

        val action = "httpPost"
        // The Double type argument matches the holder's type, and both onDataBackWithMsg and
        // onDataBack are passed so dispatchData can choose between them.
        DataCallbackUtils.dispatchData<Double>(action, requestHolder, onDataBackWithMsg, onDataBack)
    }
}
