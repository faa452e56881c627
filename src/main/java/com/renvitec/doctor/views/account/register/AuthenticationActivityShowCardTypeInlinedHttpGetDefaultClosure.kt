/*
 * Wraps a GET request for the certificate type list as a suspend function of a CoroutineScope.
 * invoke builds a RequestHolder and RequestParams from the constructor values and runs the call
 * through realCallAndAddToScope with the job tracker, loading state and hook lambdas. It then logs
 * the request key and hands the holder to DataCallbackUtils together with the two data callbacks.
 */
package com.renvitec.doctor.views.account.register

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.CertificateTypeBean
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
 * 以 GET 方式请求证件类型列表，结束后把结果交给数据回调
 */
class AuthenticationActivityShowCardTypeInlinedHttpGetDefaultClosure(
        private val url: String,
        private val jobStore: JobTracker,
        private val params: Map<String, Any?>?,
        private val headers: Map<String, String>?,
        private val lce: LceState,
        private val isHttpExecutedCanceled: (() -> Unit)?,
        private val isHttpError: ((HttpInfo) -> Boolean)?,
        private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
        private val onDataBackWithMsg: ((List<CertificateTypeBean>?, String?) -> Unit)?,
        private val onDataBack: ((List<CertificateTypeBean>?) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

            val requestHolder: RequestHolder<List<CertificateTypeBean>> = RequestHolder()
            // The TypeToken keeps the generic List<CertificateTypeBean> type, which erasure would
            // otherwise drop, so the holder carries the full element type for deserialization.
            requestHolder.type = object : TypeToken<List<CertificateTypeBean?>?>() {}.type
            // This holder callback does nothing; results are handed on by dispatchData below
            // instead.
            requestHolder.callback = { _: List<CertificateTypeBean> -> }
            val requestParams = RequestParams(params, headers = headers)
            realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, requestParams, lce,
                isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
            NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
            // Runs only after the suspended call has returned, so the callbacks see whatever the
            // call left in requestHolder; either callback may be null.
            DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
        }
}
