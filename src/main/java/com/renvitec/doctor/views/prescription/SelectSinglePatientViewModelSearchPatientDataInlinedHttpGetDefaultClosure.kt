/*
 * Runs a GET request within a coroutine scope supplied by the caller. It builds a RequestHolder
 * whose type comes from SearchPatientTypeToken and sets its callback. It then passes the holder,
 * URL, form params, headers, LCE state and hooks to realCallAndAddToScope. After that it logs the
 * holder's key and dispatches the holder's data to both optional data callbacks.
 */
package com.renvitec.doctor.views.prescription

import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class SelectSinglePatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure(
	private val url: String, private val jobStore: JobTracker?, private val params: Map<String, Any?>?,
	private val headers: Map<String, String>?, private val lce: LceState,
	private val isHttpExecutedCanceled: (() -> Unit)?, private val isHttpError: ((HttpInfo) -> Boolean)?,
	private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
	private val onDataBackWithMsg: ((Any?, String) -> Unit)?, private val onDataBack: ((Any?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val holder = RequestHolder<Any?>()
		// Response type used to deserialize the body
		holder.type = SearchPatientTypeToken().type
		holder.callback = SelectSinglePatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure1x2()
		val requestParams = RequestParams(formParams = params, headers = headers)

		// The log and dispatch steps below run only after this call, so they read the holder after
		// it has been handed over here.
		realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
		NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
		DataCallbackUtils.dispatchData("httpGet",
			holder, onDataBackWithMsg, onDataBack)
	}
}
