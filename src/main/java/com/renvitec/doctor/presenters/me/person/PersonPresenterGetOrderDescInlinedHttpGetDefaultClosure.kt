/*
 * Wraps one GET request as a suspend function of a CoroutineScope, so a caller can run it inside
 * its own scope. On invoke it creates a fresh RequestHolder, sets the expected JsonObject type and
 * a result callback, packs params as form parameters with the headers, and passes all of it with
 * the tracker, load state and hooks to realCallAndAddToScope. The same holder is then logged by
 * key and handed to DataCallbackUtils.
 */
package com.renvitec.doctor.presenters.me.person

import com.google.gson.JsonObject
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

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class PersonPresenterGetOrderDescInlinedHttpGetDefaultClosure<T>(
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
    // The anonymous subclass captures JsonObject as the generic type the response is read as.
    requestHolder.type = object : TypeToken<JsonObject>() {}.type
    requestHolder.callback = PersonPresenterGetOrderDescInlinedHttpGetDefaultClosure1x2()
    val requestParams = RequestParams(
      formParams = params,
      headers = headers,
    )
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
    DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
  }
}
