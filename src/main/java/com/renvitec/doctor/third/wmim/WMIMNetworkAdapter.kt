/*
 * Bridges the chat SDK's NetworkAdapter to the app's coroutine request stack. requestResponse and
 * postResponse each launch a request in a new job scope, then block the caller on a one-count
 * CountDownLatch until the failure hook or fillResult releases it. fillResult parses the string
 * body into the caller's NetworkResponse. requestCallback and postCallback wrap those blocking
 * calls through answer, which runs them on a fresh thread and routes the outcome to onResponse or
 * onError. A fixed set of paths is rewritten with toPlatform4Url before sending.
 */
package com.renvitec.doctor.third.wmim

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkAdapter
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkResponse
import com.ixsavan.wemay.lib.wmim_sdk.q.ResultCallback
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import java.util.concurrent.CountDownLatch

class WMIMNetworkAdapter : NetworkAdapter {

    /**
     * Matched by exact string equality, so one of these paths with a query string or a trailing
     * slash is sent unchanged.
     */
    private val pathsToConvert= arrayListOf<String>(
        "/imcenter/msg/operate/recall",
        "/imcenter/config/common",
        "/imcenter/user/getrongcloudtoken",
        "/doctor/getrongcloudtoken",
        "/imcenter/convert/groupId",
        "/imcenter/convert/accountId",

    )

    /**
     * Nothing is set up here; each request builds its own job tracker and scope.
     */
    override fun init(context: Context?) {
    }

    override fun <T:Any?> requestResponse(
        path: String?,
        params: HashMap<String, String>?,
        networkResult: NetworkResponse<T>?,
        vararg extraParams: Any?
    ) {

        // A null or empty path sets code -1 and this description and returns at once, with no
        // request and no latch. isSuccess is not set, so through answer this reaches onError with
        // code -1.
        if (path.isNullOrEmpty()) {
            networkResult?.errorCode = -1
            networkResult?.errorDesc = "path is empty!!"
            return
        }

        // Blocks the calling thread until the request either fails or delivers data
        val countDownLatch = CountDownLatch(1)
        val newPath = if (pathsToConvert.contains(path)){
            path.toPlatform4Url()
        } else {
            path
        }

        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = LceState()
        JobStoreScopes.createJobScope(
            jobStore,
            lce
        ).launch {
            // The body is requested as a raw String; the typed parse happens later in fillResult
            // against networkResult.type.
            val requestHolder = RequestHolder<String>().apply {
                type = object : TypeToken<String>() {}.type
                callback = {
                    it
                }
            }
            // The params are sent as the JSON body
            val requestParams = RequestParams(null, params, "file", null, false, null)
            // The lambda is the failure hook: it releases the latch, so the waiting thread returns
            // without resultData or isSuccess being set.
            realCallAndAddToScope(
                this,
                requestHolder,
                newPath,
                1,
                jobStore,
                requestParams,
                lce,
                null,
                {
                    countDownLatch.countDown()
                    false
                },
                null
            )
            NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
            // fillResult also counts down. The latch starts at one and a further countDown does
            // nothing, so whichever fires first wakes the waiter.
            DataCallbackUtils.dispatchData("httpPost", requestHolder, null, { str ->
                fillResult(networkResult, str, countDownLatch)
            })
        }

        try {
            // An interrupt ends the wait early and is swallowed, so the method can return before
            // networkResult is filled.
            countDownLatch.await()
        } catch (e: Exception) {
            // noop
        }
    }

    /**
     * Callback variant: runs requestResponse off the calling thread and answers callBack.
     */
    override fun <T:Any?> requestCallback(
        path: String?,
        params: HashMap<String, String>?,
        callBack: ResultCallback<T>?,
        vararg extraParams: Any?
    ) {
        answer(callBack) { requestResponse(path, params, it, *extraParams) }
    }

    /**
     * Runs the blocking call on a worker thread with a response typed as the callback's T, then
     * hands the result to onResponse, or the error to onError.
     */
    /**
     * The body is parsed as the caller's declared type, so a mismatch between the JSON and
     * networkResult.type throws inside the coroutine; the latch is still counted down and
     * isSuccess stays unset.
     */
    private fun <T> fillResult(networkResult: NetworkResponse<T>?, body: Any?, countDownLatch: CountDownLatch) {
        // If body is {"id":1} and type is a matching class, resultData is filled and isSuccess is
        // set. With a null networkResult, only the latch is released.
        try {
            if (networkResult != null) {
                networkResult.resultData = Gson().fromJson(body.toString(), networkResult.type)
            }
            networkResult?.isSuccess = true
        } finally {
            // This runs even when parsing throws, so on this path the waiting caller is always
            // released.
            countDownLatch.countDown()
        }
    }

    private fun <T> answer(callBack: ResultCallback<T>?, call: (NetworkResponse<Any?>) -> Unit) {
        // Reads T only when the callback's class directly lists ResultCallback<X> among its
        // generic interfaces, as an anonymous object : ResultCallback<User> does. Other callbacks,
        // and a null one, fall back to Any.
        val type = callBack?.javaClass?.genericInterfaces
            ?.filterIsInstance<ParameterizedType>()
            ?.firstOrNull { it.rawType == ResultCallback::class.java }
            ?.actualTypeArguments?.get(0) ?: Any::class.java
        // A new thread per call keeps the latch wait off the caller's thread.
        Thread {
            val raw = object : NetworkResponse<Any?>() {}
            try {
                call(raw)
            } catch (e: Exception) {
                // Exceptions thrown by the blocking call become the error description; errorCode
                // keeps whatever value it had.
                raw.errorDesc = e.message
            }
            if (callBack == null) return@Thread
            if (raw.isSuccess) {
                val gson = Gson()
                @Suppress("UNCHECKED_CAST")
                val data = raw.resultData?.let { gson.fromJson<Any?>(gson.toJsonTree(it), type) } as T
                callBack.onResponse(NetworkResponse(true, 0, null, data))
            } else {
                // A zero errorCode is reported as -1. For example, an interrupted wait with no
                // code set yields onError(-1, "request failed").
                callBack.onError(if (raw.errorCode != 0) raw.errorCode else -1, raw.errorDesc ?: "request failed")
            }
        }.start()
    }

    override fun <T:Any?> postResponse(
        path: String?,
        params: HashMap<String, String>?,
        networkResult: NetworkResponse<T>?,
        vararg extraParams: Any?
    ) {
        // Blocks the calling thread until the request either fails or delivers data
        val countDownLatch = CountDownLatch(1)
        // There is no empty-path check here: a null path misses the list, stays null, and is sent
        // as an empty string.
        val newPath = if (pathsToConvert.contains(path)){
            path.toString().toPlatform4Url()
        } else {
            path
        }

        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = LceState()
        JobStoreScopes.createJobScope(
            jobStore,
            lce
        ).launch {
            val requestHolder = RequestHolder<String>().apply {
                type = object : TypeToken<String>() {}.type
                callback = {
                    it
                }
            }
            // Here params go in as named form parameters; requestResponse passes them positionally
            // in its RequestParams.
            val requestParams = RequestParams(
                formParams = params,
                headers = null
            )
            // Apart from the params, the call differs from requestResponse only in the 0 passed
            // where that method passes 1; the latch handling is the same.
            realCallAndAddToScope(
                this,
                requestHolder,
                newPath ?: "",
                0,
                jobStore,
                requestParams,
                lce,
                null,
                {
                    countDownLatch.countDown()
                    false
                },
                null
            )
            NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
            DataCallbackUtils.dispatchData("httpGet", requestHolder, null, { str ->
                fillResult(networkResult, str, countDownLatch)
            })
        }

        try {
            countDownLatch.await()
        } catch (e: Exception) {
            // noop
        }
    }

    override fun <T:Any?> postCallback(
        path: String?,
        params: HashMap<String, String>?,
        callBack: ResultCallback<T>?,
        vararg extraParams: Any?
    ) {
        // Uses the same threading and result mapping as requestCallback, applied to postResponse.
        answer(callBack) { postResponse(path, params, it, *extraParams) }
    }

}
