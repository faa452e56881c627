/*
 * Blocks a workbench click when the BJCA SDK finds no certificate and offers to download one. On
 * confirm it calls certDown, parses the JSON result into MessageResult and, on status "0", sends
 * the openId and device id to the platform download endpoint. The intercepted click is replayed
 * from that request's data callback. A failing status shows its message as a toast instead. When a
 * certificate already exists, the click passes through untouched.
 */
package com.renvitec.doctor.views.workbench

import android.app.Activity
import android.util.ArrayMap
import androidx.appcompat.app.AlertDialog
import cn.org.bjca.sdk.core.kit.BJCASDK
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.JsonUtils2
import com.renvitec.component.interceptor.ClickInterceptor
import com.renvitec.component.interceptor.ItemClickCallBack
import com.renvitec.doctor.models.entity.MessageResult
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder

/**
 * CA证书拦截器：无证书时提示下载
 */
class FunctionCAInterceptor(private val activity: Activity) : ClickInterceptor {
    /**
     * Returns true as soon as the dialog is shown, whether or not the user later confirms. Closing
     * the dialog any other way leaves the click unrun.
     */
    override fun intercept(itemClickCallBack: ItemClickCallBack): Boolean {
        if (!BJCASDK.getInstance().existsCert(activity)) {
            AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("暂无证书，去下载")
                .setPositiveButton("确定") { dialog, _ ->
                    dialog?.dismiss()
                    // The appId and phone are read from session state at confirm time, and the SDK
                    // hands back a JSON string.
                    BJCASDK.getInstance().certDown(activity, AppSessionManager.appId, UserSession.userPhone) { result ->
                        val messageResult = JsonUtils2.fromJson(result, MessageResult::class.java) as MessageResult
                        // Only a status of exactly "0" proceeds to the request.
                        if (messageResult.status == "0") {
                            val paramMap = ArrayMap<String, Any?>()
                            paramMap["openId"] = BJCASDK.getInstance().getOpenId(activity.applicationContext)
                            // The client id is the stored "device_id" value.
                            paramMap["clientId"] = AppScope.getString2("device_id")

                            val url = "/thirds/ca_cert/download".toPlatform0Url()
                            // A new global tracker is created for each download request.
                            val jobStore = JobManagerHolder.createGlobalTracker()
                            // The Boolean result is ignored, and the callback only replays the
                            // intercepted click.
                            val onDataBack = { _: Boolean ->
                                itemClickCallBack.onClick()
                            }
                            httpGet<Boolean>(
                                url = url,
                                jobStore = jobStore,
                                params = paramMap,
                                onDataBack = onDataBack
                            )
                        } else {
                            ToastHelper.showDefault(messageResult.message)
                        }
                    }
                }
                .create().show()
            return true
        }

        // With a certificate present, the click continues normally.
        return false
    }

}
