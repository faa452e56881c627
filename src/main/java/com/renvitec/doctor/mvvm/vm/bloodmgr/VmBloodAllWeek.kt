/*
 * Requests the report list at /innovation/listAllReport for one reportId and weimaihao pair and
 * publishes the result through records. loadAllWeekRecords puts both values into a form map,
 * builds a platform URL and launches a coroutine in a job scope made for this view model and a
 * fresh LceState. Inside it, a request holder typed as PressurePage goes to realCallAndAddToScope.
 * The onHttpCallExecuted lambda writes the HttpInfo it receives into records.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePage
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
import java.lang.reflect.Type

class VmBloodAllWeek(application: Application) : BaseLceViewModel(application) {

    /**
     * Created lazily on the first read of records; after that the getter keeps returning the same
     * instance.
     */
    private var recordsField: MutableLiveData<HttpInfo>? = null
    val records: MutableLiveData<HttpInfo> get() {
        if (recordsField == null) {
            recordsField = MutableLiveData<HttpInfo>()
        }
        return recordsField!!
    }

    fun loadAllWeekRecords(reportId: String, weimaihao: String) {
        val map: MutableMap<String, Any?> = ArrayMap()
        map["reportId"] = reportId
        map["weimaihao"] = weimaihao
        var url = "/innovation/listAllReport".toPlatform0Url()
        // Uses recordsField!!, so records must have been read at least once before this runs, or
        // it throws NullPointerException; it always returns true.
        val onHttpCallExecuted: (HttpInfo?) -> Boolean = {
            recordsField!!.value = it
            true
        }
        val lceState = LceState()
        val job = JobStoreScopes.createJobScope(this, lceState)
            job.launch {
                val req = RequestHolder<PressurePage>()
                // The anonymous TypeToken subclass keeps PressurePage as the runtime Type, so
                // parsing does not lose it to erasure.
                val type: Type = object : TypeToken<PressurePage>() {
                }.getType()
                req.type = type
                req.callback = { it as PressurePage }
                val params = RequestParams(formParams = map, headers = null)
                realCallAndAddToScope(this, req, url, 0, this@VmBloodAllWeek, params, lceState, null, null, onHttpCallExecuted)
                NetLogger.logMessage(req.key, true, "httpGetBySuspend")
                // Both data callbacks are null here, so the result reaches records through
                // onHttpCallExecuted instead.
                DataCallbackUtils.dispatchData(
                    "httpGet", req,
                    null,
                    null
                )
            }
    }
}
