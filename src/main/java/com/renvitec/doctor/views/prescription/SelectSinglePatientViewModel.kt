/*
 * Sends three form-parameter requests to platform-0 follow-up paths: the user's patient groups,
 * one page of patients under a group label, and a keyword patient search. Each method builds a
 * HashMap that starts with the session user code, resolves its path with toPlatform0Url, and
 * creates a new LceState that is shared by createJobScope and the request. The first two methods
 * launch a coroutine that sets up a RequestHolder with the response's Gson type, calls
 * realCallAndAddToScope, and then logs and dispatches the holder. The search method hands this
 * work to a separate closure object.
 */
package com.renvitec.doctor.views.prescription

import android.app.Application
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.LabelPatientInfo
import com.renvitec.doctor.models.entity.SelectPatientInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import com.renvitec.net.util.createJobScope
import com.renvitec.ui_library.widget.ClearableEditText
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Locale

class SelectSinglePatientViewModel(application: Application) : BaseLceViewModel(application) {

    fun getLabelPatientData(adapter: SelectSinglePatientActivity.Adapter, labelBean: SelectPatientInfo.LabelBean, callBack: (HttpInfo?) -> Unit) {
        val pageNumText = adapter.pageNumMap[labelBean]
        // A missing map entry counts as 0, and the pre-increment below makes the first request
        // page 1. A stored 2 requests page 3. This method never writes the new page back, so
        // repeated calls ask for the same page until pageNumMap changes.
        var pageNum = if (pageNumText == null) 0 else pageNumText.toInt()
        val param = HashMap<String, String>()
        param["userCode"] = UserSession.userCodeText
        param["groupId"] = labelBean.groupId
        param["groupType"] = labelBean.groupType
        param["pageSize"] = "20"
        param["pageNum"] = (++pageNum).toString()
        val url = ("/flup/tagPatients/query").toPlatform0Url()
        // Wraps the caller's callBack so it receives the HttpInfo and returns true; this wrapper
        // is what the request receives.
        val callback = { info: HttpInfo? ->
            callBack(info)
            true
        }
        val lceState = LceState()
        createJobScope(this, lceState).launch {
            val requestHolder =
                    RequestHolder<LabelPatientInfo>().apply {
                        // The anonymous subclass keeps LabelPatientInfo as a concrete Type for
                        // deserialization.
                        type = object : TypeToken<LabelPatientInfo>() {}.type
                        this.callback = { result: Any? ->
                            val resp = result as LabelPatientInfo
                        }
                    }
            // The lceState passed here is the one given to createJobScope, so the scope and the
            // request share one load state.
            realCallAndAddToScope(this, requestHolder,
                    url,
                    0,
                    this@SelectSinglePatientViewModel,
                    RequestParams(formParams = param),
                    lceState,
                    null,
                    null,
                    callback
            )
            // Runs after the request call returns: the holder's key is logged first, then the
            // holder is dispatched.
            NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
            DataCallbackUtils.dispatchData(
                    "httpGet",
                    requestHolder,
                    null,
                    null)
        }
    }

    /**
     * Loads the current user's group information in one request, with no paging.
     */
    fun onLoadFirstData(callBack: (HttpInfo?) -> Unit) {
        val param = HashMap<String, String>()
        param["userCode"] = UserSession.userCodeText
        val url = ("/flup/circleInformation").toPlatform0Url()
        val callback = { info: HttpInfo? ->
            callBack(info)
            true
        }
        val lceState = LceState()
        createJobScope(this, lceState).launch {
            val requestHolder =
                    RequestHolder<SelectPatientInfo>().apply {
                        type = object : TypeToken<SelectPatientInfo>() {}.type
                        this.callback = {
                            val resp = it as SelectPatientInfo
                        }
                    }
            realCallAndAddToScope(this, requestHolder,
                    url,
                    0,
                    this@SelectSinglePatientViewModel,
                    RequestParams(formParams = param),
                    lceState,
                    null,
                    null,
                    callback
            )
            NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
            DataCallbackUtils.dispatchData(
                    "httpGet",
                    requestHolder,
                    null,
                    null)
        }
    }

    /**
     * The caller supplies pageNo directly and the page size is 10, unlike label paging, which
     * reads the adapter's map and uses 20.
     */
    fun searchPatientData(editTextSearch: ClearableEditText, pageNo: Int, callBack: (HttpInfo?) -> Unit,
    ) {
        val param = HashMap<String, String>()
        param["userCode"] = UserSession.userCodeText
        // Trimming drops leading and trailing characters up to ' ' before percent-encoding, so "
        // Li Ming " becomes "Li%20Ming".
        val keyword = Uri.encode(editTextSearch.text.toString().trim { it <= ' ' })
        param["keywords"] = keyword
        // Locale.ROOT keeps the page number in ASCII digits whatever the device locale is.
        param["pageNum"] = java.lang.String.format(Locale.ROOT, "%d", pageNo)
        param["pageSize"] = java.lang.String.format(Locale.ROOT, "%d", 10)
        val url = ("/flup/patients/query").toPlatform0Url()
        val callback = SelectSinglePatientViewModelSearchPatientDataClosure2(callBack)
        val lceState = LceState()
        // Here the closure object receives the url, the view model, params, lceState and the
        // wrapped callback; no RequestHolder is built in this method.
        createJobScope(this, lceState).launch(
                block = SelectSinglePatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure(url, this, param,
                        null, lceState, null, null, callback, null, null))
    }

}
