/*
 * Runs a GET whose response is read as DecoctionConfig, aliased MedicineUseType, and passes the
 * outcome to the caller's callbacks. When invoked with a scope, it types a RequestHolder with
 * MedicineEatTypeTypeToken and checks it with MedicineEatTypeCallback. It wraps only params and
 * headers in RequestParams and calls realCallAndAddToScope with method code 0. It then logs the
 * holder's key and dispatches the holder through DataCallbackUtils.dispatchData, in that order.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.net.base.HttpInfo
import com.renvitec.doctor.mvvm.model.recipe.DecoctionConfig as MedicineUseType
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 获取药品用法的GET请求
 */
class RecipeViewModelGetMedicineEatTypeInlinedHttpGetDefaultClosure(
    //网络访问的url
    private val url: String,
    //保存请求生成的job
    private val jobStore: JobTracker?,
    //需要放入url中的key-value参数
    private val params: Map<String, Any?>?,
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
        val requestHolder = RequestHolder<MedicineUseType>()
        // Set before the holder goes to realCallAndAddToScope, since the same holder object is
        // later read by dispatchData.
        requestHolder.type = MedicineEatTypeTypeToken().type
        requestHolder.callback = MedicineEatTypeCallback()
        // The url key-value params are passed in the formParams slot. json and files are omitted,
        // so they keep RequestParams' defaults. A null lce becomes a default LceState in the call
        // below.
        val requestParams = RequestParams(
            formParams = params,
            headers = headers
        )
        //请求方式：0 为 GET
        realCallAndAddToScope(
            scope,
            requestHolder,
            url,
            0,
            jobStore,
            requestParams,
            lce ?: LceState(),
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")

        val action = "httpGet"
        // The MedicineUseType type argument matches the holder's generic type, and both data
        // callbacks are offered to dispatchData.
        DataCallbackUtils.dispatchData<MedicineUseType>(action, requestHolder, onDataBackWithMsg, onDataBack)
    }
}
