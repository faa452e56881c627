/*
 * Loads one page of follow-up templates for the logged-in user and deletes a template by id. Each
 * method launches a coroutine in a job scope built from this view model and a new LceState. Both
 * then follow the same steps: build form parameters and a platform URL, prepare a typed
 * RequestHolder, run realCallAndAddToScope with this view model as job tracker, log the holder
 * key, and dispatch with no data callbacks. Results reach the caller only as the HttpInfo passed
 * to callBack from the executed hook.
 */
package com.renvitec.doctor.views.visit

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.ResultOKInfo
import com.renvitec.doctor.models.entity.VisitHomeInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.launch
import java.util.Locale

class VisitHomeViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * Sends templateId as the only form parameter with method code 3 (DELETE); callBack gets the
     * call's HttpInfo.
     */
    fun deleteData(
        templateId: String,
        callBack: (HttpInfo?) -> Unit
    ) {
        val formParam = HashMap<String, String>()
        formParam["templateId"] = templateId
        val url = "/flup/followupTemplate/delete".toPlatform0Url()
        // A new LceState is created for each call, so concurrent requests do not share loading
        // state.
        val lce = LceState()
        createJobScope(this, lce).launch {
            // 处理数据Holder
            val requestHolder = RequestHolder<ResultOKInfo>().also {
                it.type = object : TypeToken<ResultOKInfo>() {}.type
                // The parsed body is cast to ResultOKInfo; any other runtime type throws
                // ClassCastException.
                it.callback = { data -> data as ResultOKInfo }
            }
            // 发起网络请求
            val requestParams = RequestParams(formParams = formParam, headers = null)
            realCallAndAddToScope(
                this,
                requestHolder,
                url,
                3, // request method: DELETE
                this@VisitHomeViewModel,
                requestParams,
                lce,
                null,
                null, { info ->
                    callBack.invoke(info)
                    // The executed hook always returns true after forwarding info to callBack.
                    true
                }
            )
            // The log entry is tagged "httpDeleteBySuspend" and keyed by the holder of this
            // request.
            NetLogger.logMessage(requestHolder.key, true, "httpDeleteBySuspend")
            // 处理回调
            DataCallbackUtils.dispatchData(
                "httpDelete",
                requestHolder,
                null,
                null
            )
        }
    }

    /**
     * currentPage is zero-based; for example, currentPage 0 sends pageNum "1", and each page holds
     * 50 rows.
     */
    fun onLoadFirstData(currentPage: Int, callBack: (HttpInfo?) -> Unit) {
        val formParam = HashMap<String, String>()
        // doctorId comes from the current UserSession user code.
        formParam["doctorId"] = UserSession.userCodeText
        // Locale.ROOT keeps the number in ASCII digits whatever the device locale is.
        formParam["pageNum"] = java.lang.String.format(Locale.ROOT, "%d", currentPage + 1)
        formParam["pageSize"] = java.lang.String.format(Locale.ROOT, "%d", 50)
        val url = "/flup/queryFollowupTemplate".toPlatform0Url()
        val lce = LceState()
        createJobScope(this, lce).launch {
            // 处理数据Holder
            val requestHolder = RequestHolder<VisitHomeInfo>().also {
                it.type = object : TypeToken<VisitHomeInfo>() {}.type
                // The parsed body is cast to VisitHomeInfo; a different runtime type throws
                // ClassCastException.
                it.callback = { data -> data as VisitHomeInfo }
            }
            // 发起网络请求
            val requestParams = RequestParams(formParams = formParam, headers = null)
            realCallAndAddToScope(
                this,
                requestHolder,
                url,
                0, // request method: GET
                this@VisitHomeViewModel,
                requestParams,
                lce,
                null,
                null, { info ->
                    callBack.invoke(info)
                    // As in deleteData, the hook returns true for every HttpInfo, null included.
                    true
                }
            )
            NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
            // 处理回调
            DataCallbackUtils.dispatchData(
                "httpGet",
                requestHolder,
                null,
                null
            )
        }
    }
}
