/*
 * Wraps a PUT request that sends a JSON body as a suspend function of a CoroutineScope. Each
 * invoke builds a fresh RequestHolder expecting a JsonObject and attaches a callback that only
 * casts the result. It passes the body and headers to realCallAndAddToScope with method code 2.
 * Afterwards it logs by the holder's key and dispatches that same holder to onDataBackWithMsg and
 * onDataBack.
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
class PersonPresenterOpenSeviceInlinedHttpPutDefaultClosure<T>(
  private val url: String,
  private val jobStore: JobTracker,
  private val json: Any?,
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
    requestHolder.type = object : TypeToken<JsonObject>() {}.type
    requestHolder.callback = {
      // only checks that the result is a JsonObject
      it as JsonObject
    }
    // Unlike the GET closures, the payload goes in json, not formParams; json may be null.
    val requestParams = RequestParams(
      json = json,
      headers = headers,
    )
    realCallAndAddToScope(
      scope,
      requestHolder,
      url,
      2, // PUT
      jobStore,
      requestParams,
      lce,
      isHttpExecutedCanceled,
      isHttpError,
      isHttpCallExecuted,
    )
    // The log tag and dispatch name say httpPut, matching method code 2 above.
    NetLogger.logMessage(requestHolder.key, true, "httpPutBySuspend")
    DataCallbackUtils.dispatchData("httpPut", requestHolder, onDataBackWithMsg, onDataBack)
  }
}
