/*
 * Turns a tapped workbench function code into an action by asking the platform for that code's
 * certification status, then dispatching on the returned type and params. functionClick shows a
 * loading indicator, fetches the status and hides the indicator on both success and HTTP error. It
 * then hands the result to handleFunctionStatus, except for code 1027 without a local certificate,
 * where a download dialog runs first. In that case handleFunctionStatus is reached only after the
 * SDK download and a follow-up report request succeed.
 */
package com.renvitec.doctor.views.workbench

import android.content.DialogInterface
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import cn.org.bjca.sdk.core.kit.BJCASDK
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.agent.EventTracker
import com.renvitec.doctor.models.entity.CertificationState
import com.renvitec.doctor.models.entity.MessageResult
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.utils.MiniProgramLauncher
import com.renvitec.doctor.views.account.register.AuthenticationActivity
import com.renvitec.doctor.views.me.sevice.GroupListActivity
import com.renvitec.doctor.views.me.sevice.ServiceConversationActivity
import com.renvitec.doctor.views.social.PatientListActivity
import com.renvitec.doctor.widget.ConversationEvents.IndexEvent
import com.renvitec.frame.activity.BaseActivity
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.utils.hideLoading
import com.renvitec.frame.utils.showLoading
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.customdialog.base.OnClickListener
import io.rong.eventbus.EventBus

object FunctionClickManager {

    /**
     * Parses statusData.params as a string map; type values other than "web" and "native" do
     * nothing, as do missing or empty url or code entries.
     */
    private fun handleFunctionStatus(activity: BaseActivity, statusData: CertificationState) {
        val params = JsonUtils2.parseStringMap(statusData.params)
        if ("web" == statusData.type) {
            // Without a usable url the web case does nothing, leaving the user on the current
            // screen with no feedback.
            if (params.containsKey("url") && !TextUtils.isEmpty(params["url"])) {
                PageInterceptor.openWebPage(activity, "", params["url"], 0)
            }
        } else if ("native" == statusData.type) {
            if (params.containsKey("code") && !TextUtils.isEmpty(params["code"])) {
                // Native codes map to fixed actions: "1" shows the certification hint, "2" toasts
                // the message param, "3" posts IndexEvent(1), "4" to "7" open screens (4 and 5
                // pass statusData.openService), "8" routes a fixed URL and "9" launches a mini
                // program; unknown codes hit the empty else.
                when (params["code"]) {
                    "1" -> showCertificationHint(activity)
                    "2" -> if (params.containsKey("message") && params["message"] != null) {
                        ToastHelper.showDefault(params["message"])
                    }
                    "3" -> EventBus.getDefault().post(IndexEvent(1))
                    "4" -> ServiceConversationActivity.start(activity, false, statusData.openService)
                    "5" -> GroupListActivity.start(activity, statusData.openService)
                    "6" -> PatientListActivity.start(activity)
                    "7" -> PageInterceptor.openMyInfoCard(activity, false)
                    "8" -> UrlRouter.openUrl(activity, "wminner://app.example/TeamConsulting")
                    "9" -> {
                        val miniUserName = params["miniProgramUserName"]
                        // The mini program is launched only when its user name is present; path
                        // and type fall back to empty strings via orEmpty.
                        if (miniUserName != null) {
                            MiniProgramLauncher.openMiniProgram(
                                activity,
                                miniUserName,
                                params["miniProgramPath"].orEmpty(),
                                params["miniProgramType"].orEmpty()
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /*****************************************点击状态******************************************/
    fun functionClick(activity: BaseLceActivity<*, *>, functionCode: String) {
        // Both callbacks below call hideLoading first, so the indicator is cleared whether the
        // request fails or returns data.
        activity.showLoading()
        val url = "/workbench/certification_status".toPlatform0Url()
        httpGet<CertificationState>(
            url = url,
            jobStore = JobManagerHolder.createGlobalTracker(),
            params = mapOf("code" to functionCode),
            isHttpError = {
                activity.hideLoading()
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                activity.hideLoading()
                // 1027 需要本地已有 CA 证书
                if ("1027" == functionCode && !BJCASDK.getInstance().existsCert(activity)) {
                    // Re-parses the status params so a server-side code "2" takes priority over
                    // the certificate prompt: params {"code":"2","message":m} toasts m and returns
                    // from this lambda without showing the dialog.
                    val params = JsonUtils2.parseStringMap(it.params)
                    if (params["code"].equals("2")) {
                        if (params.containsKey("message") && params["message"] != null) {
                            ToastHelper.showDefault(params["message"])
                        }
                        return@httpGet
                    }

                    AlertDialog.Builder(activity).setTitle("提示").setMessage("暂无证书，去下载").setPositiveButton(
                            "确定"
                        ) { dialog, which ->
                            if (dialog != null) {
                                dialog.dismiss()
                            } // 发起证书下载
                            // certDown gets the app id and the session phone; its callback
                            // receives a JSON string that is parsed into MessageResult.
                            BJCASDK.getInstance().certDown(
                                activity, AppSessionManager.appId, UserSession.userPhone
                            ) { resultJson: String ->
                                val entity = JsonUtils2.fromJson2(resultJson,
                                    MessageResult::class.java
                                )
                                // Only status "0" continues to the report request; any other
                                // status toasts entity.message and the function is not opened.
                                if ("0" == entity.status) {
                                    // This map shadows the outer parsed params and carries the SDK
                                    // openId and the stored device_id to the report endpoint.
                                    val params = ArrayMap<String, String>()
                                    params["openId"] = BJCASDK.getInstance().getOpenId(activity.applicationContext)
                                    params["clientId"] = AppScope.getString2("device_id")
                                    // The Boolean result is ignored; on success the original
                                    // status from the outer callback (it) is dispatched, so the
                                    // function opens only after the certificate has been reported.
                                    httpGet<Boolean>(url = "/thirds/ca_cert/download".toPlatform0Url(), jobStore = JobManagerHolder.createGlobalTracker(), params = params, onDataBack = { _ ->
                                        handleFunctionStatus(activity, it)
                                    })
                                } else {
                                    ToastHelper.showDefault(entity.message)
                                }
                            }
                        }.create().show()
                } else {
                    // Covers every other code, and 1027 when a certificate already exists on the
                    // device.
                    handleFunctionStatus(activity, it)
                    // For 1038 a tracking event is recorded after the status has been dispatched.
                    if ("1038" == functionCode) {
                        EventTracker.track("home_home_questionnairemanagement_click")
                    }
                }
            }
        )
    }


    /**
     * Builds a non-cancelable dialog, 270dp wide, from dialog_certification_hint; the no button
     * has no listener, while the yes button starts AuthenticationActivity.
     */
    fun showCertificationHint(activity: BaseActivity) {

        CustomDialog.Builder(activity)
            .setCancelable(false)
            .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setView(LayoutInflater.from(activity).inflate(R.layout.dialog_certification_hint, null))
            .addClickListener(ClickListenerBean.obtain(R.id.text_view_no, true, null))
            .addClickListener(
                ClickListenerBean.obtain(
                    R.id.text_view_yes,
                    true,
                    object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, view: View) {
                            AuthenticationActivity.start(activity, false)
                        }
                    }
                )
            )
            .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(4f).toFloat()))
            .build()
            .show()
    }

}
