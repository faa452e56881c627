/*
 * Opens speed consult from a dialog click by launching a coroutine that POSTs to the open endpoint
 * and dispatches the decoded map. One tracker and one LceState, both created per click, are shared
 * by the launched scope and the request call. A true openSuccess navigates from the held
 * HomeActivity; anything else shows a toast.
 */
package com.renvitec.doctor.views.workbench

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.me.sevice.QuickConsultOrderListActivity
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.createJobScope
import com.renvitec.net.util.NetLogger
import com.renvitec.ui.customdialog.base.OnClickListener
import kotlinx.coroutines.launch

/**
 * 请求开通速问，开通成功后进入速问订单列表
 */
class WorkbenchSpeedConsultParseConsultingClosure internal constructor(private val activity: HomeActivity) : OnClickListener {

    /**
     * Posts the open request; a failure shows the server message.
     */
    override fun onClick(dialog: DialogInterface, view: View) {
        val consultUrl = "/speed_consult/open".toPlatform0Url()
        // A new tracker is created on every click, so separate clicks do not share a tracker.
        val jobStore = JobManagerHolder.createGlobalTracker()
        // Toasts the server message, or the fixed fallback when it is null or empty, then returns
        // false to the call.
        val isHttpError: (HttpInfo) -> Boolean = {
            ToastHelper.showDefault(if (TextUtils.isEmpty(it.message)) "开通失败！" else it.message)
            false
        }
        // A missing openSuccess key or a false value both reach the else branch, e.g.
        // {"openSuccess": false} toasts msg or the fallback.
        val onDataBackWithMsg: (Map<String, Boolean>, String?) -> Unit = { result, msg ->
            if (result["openSuccess"] == true) {
                QuickConsultOrderListActivity.start(activity)
            } else {
                ToastHelper.showDefault(if (TextUtils.isEmpty(msg)) "开通失败！" else msg)
            }
        }
        val lce = LceState()
        createJobScope(jobStore, lce).launch {
            val httpResultData = RequestHolder<Map<String, Boolean>>()
            // TypeToken keeps the generic Map<String, Boolean> type, which a plain class literal
            // would erase.
            httpResultData.type = object : TypeToken<Map<String, Boolean>>() {}.type
            httpResultData.callback = { }
            val requestParams = RequestParams(null, null, "file", null, false, null)
            // 1: POST
            realCallAndAddToScope(this, httpResultData, consultUrl, 1, jobStore, requestParams, lce, null, isHttpError, null)
            // Runs after realCallAndAddToScope returns in this coroutine, so the holder key is set
            // before logging and dispatch.
            NetLogger.logMessage(httpResultData.key, true, "httpPostBySuspend")
            DataCallbackUtils.dispatchData("httpPost", httpResultData, onDataBackWithMsg, null)
        }
    }

}
