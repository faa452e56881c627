package com.renvitec.doctor.presenters.me.person

import com.renvitec.doctor.models.entity.ServiceSettingInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Suppressed checks let this class reach members the net module keeps internal, such as
 * realCallAndAddToScope.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class PersonPresenterGetServiceSettingInlinedHttpGetDefaultClosure(
  private val url: String,
  private val jobStore: JobTracker,
  private val params: MutableMap<String, Any?>,
  private val headers: MutableMap<String, Any?>,
  private val lce: LceState,
  private val isHttpExecutedCanceled: () -> Boolean,
  private val isHttpError: (Any?) -> Boolean,
  private val isHttpCallExecuted: (Any?) -> Unit,
  private val onDataBackWithMsg: (Any?, String?) -> Unit,
  private val onDataBack: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val requestHolder = RequestHolder<Any>()
    // The type token decides the parse target; it must agree with the cast in the callback below,
    // or that cast throws.
    requestHolder.setType(ServiceSettingTypeToken().type)
    requestHolder.setCallback {
      // only checks that the result is a ServiceSettingInfo
      it as ServiceSettingInfo
    }
    val requestParams = RequestParams(
      formParams = params,
      headers = headers,
    )
    // Method code 0 makes this a GET, and the params go as form parameters rather than a JSON
    // body.
    scope.realCallAndAddToScope(
      requestHolder,
      url,
      0, // GET
      jobStore,
      requestParams,
      lce,
      isHttpExecutedCanceled,
      isHttpError,
      isHttpCallExecuted,
    )
    NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
    // Dispatch happens only after the call above returns, so the callbacks get the parsed
    // ServiceSettingInfo from requestHolder.
    DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
  }
}
