/*
 * A suspend function object that takes a CoroutineScope and performs the request made when the
 * no-disturbing state is updated. Invoking it fills a fresh RequestHolder with a result type and a
 * callback. It packs the stored form, JSON, file and header arguments into RequestParams. It then
 * runs realCallAndAddToScope in the given scope with the job tracker, the lce state and the three
 * hooks. Afterwards it logs the holder's key and hands the holder, with the two data callbacks, to
 * DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.me.setting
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
 * 免打扰状态更新时发起的POST请求协程体
 */
class SettingActivityUpdateNoDisturbingStateInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String,
    private val files: List<File>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String) -> Unit)?,
    private val onDataBack: ((Any?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        //1.创建一个空的RequestHolder
        val holder = RequestHolder<Any?>()

        // 2.类型设置
        val type: java.lang.reflect.Type = NoDisturbingUpdateTypeToken().type
        // The type and the callback must be on the holder before realCallAndAddToScope receives
        // it.
        holder.type = type

        // 3.设置代理Callback对象
        holder.callback = NoDisturbingUpdateCallback()

        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)

        // A fixed method code passed to realCallAndAddToScope; callers cannot change it.
        val method = 1

        //4.发起网络请求
        realCallAndAddToScope(
            scope, holder, url, method, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // Runs after the call returns, so it logs whatever key the holder carries at that point.
        NetLogger.logMessage(holder.key,true,"httpPostBySuspend")

        //5.分发与处理最终数据
        DataCallbackUtils
            .dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)

    }
}
