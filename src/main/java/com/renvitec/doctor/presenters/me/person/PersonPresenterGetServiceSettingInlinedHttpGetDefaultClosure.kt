/*
 * Wraps a GET request for service settings as a suspend function of a CoroutineScope. Each invoke
 * builds its own RequestHolder and sets the ServiceSetting type and a cast-only callback. It sends
 * params as form parameters with the headers through realCallAndAddToScope, then logs by the
 * holder's key and dispatches from that holder.
 */
package com.renvitec.doctor.presenters.me.person

import com.renvitec.doctor.models.entity.ServiceSetting
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class PersonPresenterGetServiceSettingInlinedHttpGetDefaultClosure<T>(
  private val url: String,
  private val jobStore: JobTracker,
  private val params: Map<String, Any?>?,
  private val headers: Map<String, String>?,
  private val lce: LceState,
  private val isHttpExecutedCanceled: (() -> Unit)?,
  private val isHttpError: ((HttpInfo) -> Boolean)?,
  private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
  private val onDataBackWithMsg: ((T, String) -> Unit)?,
  private val onDataBack: ((T) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val requestHolder = RequestHolder<T>()
    // ServiceSettingTypeToken carries a nullable ServiceSetting type, unlike the inline JsonObject
    // tokens used by the sibling closures.
    requestHolder.type = ServiceSettingTypeToken().type
    requestHolder.callback = {
      // only checks that the result is a ServiceSetting
      it as ServiceSetting
    }
    val requestParams = RequestParams(
      formParams = params,
      headers = headers,
    )
    // Method code 0 selects GET; the tracker, load state and the three hook lambdas pass through
    // unchanged, and any of the hooks may be null.
    realCallAndAddToScope(
      scope,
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
    // ServiceSetting from requestHolder.
    DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
  }
}
