/*
 * Runs a suspending HTTP request that saves the doctor's business card, packaged as a closure that
 * takes the coroutine scope. invoke builds an untyped RequestHolder and wraps the JSON body and
 * headers in RequestParams. It hands both to realCallAndAddToScope along with the scope, job
 * tracker, load state and the three HTTP hooks. It then logs the call and passes the holder to
 * DataCallbackUtils.dispatchData with the two optional data callbacks.
 */
package com.renvitec.doctor.presenters.wemay.conversation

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

/**
 * @Package: com.renvitec.doctor.presenters.wemay.conversation
 * @Description: 保存医生名片
 */
class ConversationPresentersPutBusinessCardInlinedHttpPutDefaultClosure(
        private val url: String,
        private val jobStore: JobTracker,
        private val json: Any,
        private val headers: Map<String, String>,
        private val lce: LceState,
        private val isHttpExecutedCanceled: (() -> Unit)?,
        private val isHttpError: ((HttpInfo) -> Boolean)?,
        private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
        private val onDataBackWithMsg: ((Any, String) -> Unit)?,
        private val onDataBack: ((Any) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // request holder build
        // 构建request holder
        val dcHolder = RequestHolder<Any>()
        // The anonymous TypeToken subclass captures a generic type at runtime; here that type is
        // simply Any.
        dcHolder.type = object : TypeToken<Any>() {}.type
        // The holder's own callback does nothing; results go to callers through dispatchData
        // below.
        dcHolder.callback = {
        }

        val params = RequestParams(json = json, headers = headers)

        // 发请求
        realCallAndAddToScope(scope, dcHolder, url, 2, jobStore, params, lce,
                isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        // Logging and dispatch run only after realCallAndAddToScope returns, so they read dcHolder
        // as that call left it.
        NetLogger.logMessage(dcHolder.key, true, "httpPutBySuspend")
        // 分发回调
        DataCallbackUtils.dispatchData("httpPut", dcHolder, onDataBackWithMsg, onDataBack)
    }
}
