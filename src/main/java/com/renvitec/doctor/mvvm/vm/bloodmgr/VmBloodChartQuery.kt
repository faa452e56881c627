/*
 * Issues three network requests for a blood-pressure report screen: submitting an interpretation
 * by POST, and fetching weekly measurement records or a stored report by GET. Each request method
 * builds an ArrayMap of parameters, opens a job scope bound to this view model with a fresh
 * LceState, and runs the call in a coroutine. Results reach observers through three lazily created
 * LiveData fields, whose getters must run before a response arrives.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.model.bloodmgr.FlagContainer
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePageResponse
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.launch

class VmBloodChartQuery(application: Application) : BaseLceViewModel(application) {
    /**
     * Each of these fields stays null until its getter creates it, and the matching request
     * callback dereferences it with !!, so a response that arrives before the getter has been
     * called throws.
     */
    private var recordByWeekLiveData: MutableLiveData<HttpInfo?>? = null
    private var addReportLiveData: MutableLiveData<HttpInfo?>? = null
    private var reportLiveData: MutableLiveData<HttpInfo?>? = null

    //提交解读
    fun addReportRead(bloodPressureReportId: String, interpreteData: String) {
        val params = ArrayMap<String, Any?>()
        params["bloodPressureReportId"] = bloodPressureReportId
        params["interpreteData"] = interpreteData
        val url = "/innovation/reportUnscramble".toPlatform0Url()
        // Runs when the call completes and publishes the HttpInfo with value, which LiveData only
        // allows on the main thread; the lambda's true result is handed back to
        // realCallAndAddToScope.
        val onCallExecuted = { data: HttpInfo? ->
            addReportLiveData!!.value = data
            true
        }
        // The scope and the request share this LceState, and a new one is made for every call, so
        // no state carries over from an earlier request.
        val lceState = LceState()
        JobStoreScopes.createJobScope(this, lceState).launch {
            val holder = RequestHolder<FlagContainer>()
            // The anonymous subclass keeps the generic FlagContainer type for deserializing the
            // response, and the callback on the next line casts the parsed object back to it.
            holder.type = object : TypeToken<FlagContainer>() {}.type
            holder.callback = { any -> any as FlagContainer }
            // the map is sent as the JSON body, with "file" as the file parameter name
            val params2 = RequestParams(null, params, "file", null, false, null)
            realCallAndAddToScope(
                this,
                holder,
                url,
                1,
                this@VmBloodChartQuery,
                params2,
                lceState,
                null,
                null,
                onCallExecuted
            )
            // Logging and dispatch run only after realCallAndAddToScope returns, inside the same
            // coroutine, and both use the key that the holder carries.
            NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
            DataCallbackUtils.dispatchData("httpPost", holder, null, null)
        }
    }

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so observe
     * it before calling addReportRead.
     */
    fun getAddReportLiveData(): MutableLiveData<HttpInfo?> {
        if (addReportLiveData == null) {
            addReportLiveData = MutableLiveData()
        }
        return addReportLiveData!!
    }


    fun getRecordByWeekLiveData(): MutableLiveData<HttpInfo?> {
        if (recordByWeekLiveData == null) {
            recordByWeekLiveData = MutableLiveData()
        }
        return recordByWeekLiveData!!
    }

    //取历史分周信息 测量图表回现
    fun getRecordByWeekIndex(reportId: String, weekNum: Int, weimaihao: String) {
        val arrayMap = ArrayMap<String, Any?>()
        arrayMap["reportId"] = reportId
        // weekNum is sent as a string only when it is positive: 3 becomes "3", while 0 or a
        // negative value leaves the key out entirely.
        if (weekNum > 0) {
            arrayMap["weekNum"] = "" + weekNum
        }
        arrayMap["weimaihao"] = weimaihao
        val url = "/innovation/getRecordByReportId".toPlatform0Url()
        val onCallExecuted = { data: HttpInfo? ->
            recordByWeekLiveData!!.value = data
            true
        }
        val lceState = LceState()
        JobStoreScopes.createJobScope(this, lceState).launch {
            val holder = RequestHolder<PressurePageResponse>()
            holder.type = object : TypeToken<PressurePageResponse>() {}.type
            holder.callback = { any -> any as PressurePageResponse }
            // The map is passed as formParams with no headers, unlike the RequestParams built
            // positionally in addReportRead.
            val params = RequestParams(formParams = arrayMap, headers = null)
            realCallAndAddToScope(
                this,
                holder,
                url,
                0,
                this@VmBloodChartQuery,
                params,
                lceState,
                null,
                null,
                onCallExecuted
            )
            NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
            DataCallbackUtils.dispatchData("httpGet", holder, null, null)
        }
    }

    //读取解读
    fun getReportRead(reportId: String, weimaihao: String) {
        val arrayMap = ArrayMap<String, Any?>()
        arrayMap["reportId"] = reportId
        arrayMap["weimaihao"] = weimaihao
        val url = "/innovation/getReportById".toPlatform0Url()
        // Publishes to reportLiveData like the other callbacks, but returns false rather than
        // true.
        val onCallExecuted = { data: HttpInfo? ->
            reportLiveData!!.value = data
            false
        }
        val lceState = LceState()
        // The coroutine body is a closure object rather than an inline block; it receives the URL,
        // this view model, the parameter map, the LceState and the callback, and the null
        // arguments fill its remaining slots.
        JobStoreScopes.createJobScope(this, lceState).launch(
            block = VmBloodChartQueryGetReportReadInlinedHttpGetDefaultClosure(
                url,
                this,
                arrayMap,
                null,
                lceState,
                null,
                null,
                onCallExecuted,
                null,
                null
            )
        )
    }

    /**
     * Same lazy creation as the other getters; it must run before the response to getReportRead
     * arrives.
     */
    fun getReportLiveData(): MutableLiveData<HttpInfo?> {
        if (reportLiveData == null) {
            reportLiveData = MutableLiveData()
        }
        return reportLiveData!!
    }

}
