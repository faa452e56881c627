/*
 * Runs a POST whose response is read as Query1819ErrorShipData and passes the outcome to the
 * caller's callbacks. When invoked with a scope, it types a RequestHolder with
 * Off18Fear19ShipsTypeToken and checks it with Off18Fear19ShipsCallback. It packs form, JSON, file
 * and header values into RequestParams and calls realCallAndAddToScope with method code 1.
 * Afterwards it logs the holder's key and calls DataCallbackUtils.dispatchData. The holder is
 * built first, used by the call, then read by dispatch, so reordering these steps would hand
 * dispatchData a holder the call never saw.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import java.io.File
import com.renvitec.net.base.HttpInfo
import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrorShipData
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 查询配送异常数据的POST请求
 */
class RecipeViewModelGetOff18Fear19ShipsInlinedHttpPostDefaultClosure(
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
        val requestHolder = RequestHolder<Query1819ErrorShipData>()
        // Must be set before realCallAndAddToScope receives the holder, since dispatchData later
        // reads the same object.
        requestHolder.type = Off18Fear19ShipsTypeToken().type
        requestHolder.callback = Off18Fear19ShipsCallback()
        // All six request fields are forwarded, including needMultiPost as the multiPost flag. A
        // null lce is replaced by a default LceState in the call below, so the call never gets
        // null there.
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
        // Logs the holder's key only after realCallAndAddToScope has returned.
        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")

        val action = "httpPost"
        // The type argument matches RequestHolder<Query1819ErrorShipData>. Both data callbacks are
        // given so dispatchData can pick the one to use.
        DataCallbackUtils.dispatchData<Query1819ErrorShipData>(action, requestHolder, onDataBackWithMsg, onDataBack)
    }
}
