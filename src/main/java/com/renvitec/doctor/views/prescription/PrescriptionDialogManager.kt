/*
 * Runs the send-a-prescription flow started from the web bridge: an optional confirmation dialog,
 * then either an HTTP post of the message or going straight to result handling, then navigation.
 * The path runs sendPrescription → sendWithConfirm → dispatchSend. From there it goes either to
 * sendIMCard and then handleSendResult, or straight to handleSendResult. That step either opens a
 * private chat or shows a success dialog. The dialog's button or its SendCountDownTimer ends in
 * openDetailPageAndClose. No state is held between calls; each step receives the
 * PrescriptionDialogBuilder or the values taken from it.
 */
package com.renvitec.doctor.views.prescription

import com.renvitec.net.job.JobManagerHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.PhoneData
import com.renvitec.doctor.models.entity.PrescriptionDialogBuilder
import com.renvitec.doctor.models.entity.SendPrescriptionInfoResult
import com.renvitec.doctor.mvvm.app.AppActivity
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.widget.CustomDialogBuilder
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpPost
import com.renvitec.ui.dialogs.WMDialog
import com.telnerex.jsbridge.JsCallback

object PrescriptionDialogManager {

    @JvmStatic
    fun sendPrescription(activity: Activity?, showDialog: Boolean, name: String?, sendCheck: JsBridgeInfo.BIZ.SendCheck?, result: JsCallback?) {
        // A null SendCheck ends the flow silently, so the JsCallback is never invoked.
        if (sendCheck == null) return
        val data = PrescriptionDialogBuilder(activity)
            .showDialog(showDialog)
            .name(name)
            .imChatID(sendCheck.targetId)
            .phone(sendCheck.phoneNumber)
            .prescriptionId(sendCheck.prescriptionId)
            .webFnCallBack(result)
            .closeWebHost(sendCheck.closeSelf == 1)
        sendWithConfirm(data)
    }

    private fun sendIMCard(configData: PrescriptionDialogBuilder?) {
        // Without this guard, a loading dialog and the later result handling could run on a
        // finished activity.
        if (configData == null || configData.activity == null || configData.activity.isDestroyed) return
        showLoading(configData.activity, true)
        val map = HashMap<String, Any>()
        map["data"] = PhoneData(configData.phoneNumber)
        map["doctorCode"] = UserSession.userCodeText
        // The message goes to exactly one recipient, the chat target taken from SendCheck.
        map["recipientList"] = listOf(configData.targetId)
        map["msgType"] = "3"
        map["msgId"] = configData.prescriptionId
        val sendPrescriptionUrl = "/flup/saveAndPushMsgInfo"
        httpPost<SendPrescriptionInfoResult>(
            url = sendPrescriptionUrl.toPlatform0Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = map,
            isHttpError = {
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                showLoading(configData.activity, false)
                if (it?.success == true) {
                    // From the patient picker, success only shows a toast and closes that screen;
                    // no web callback or navigation follows.
                    if (configData.activity is SelectSinglePatientActivity) {
                        ToastHelper.showDefault("发送成功")
                        configData.activity.finish()
                    } else {
                        handleSendResult(configData.activity, it.doctorRecipeUrl, configData.closeWebHost, configData.targetId, configData.webFnCallBack)
                    }
                }
            }
        )
    }

    /**
     * Activities that are neither of these two types get no loading indicator, and the call does
     * nothing.
     */
    private fun showLoading(activity: Activity, isShow: Boolean) {
        if (activity is BaseActivity) {
            if (isShow) activity.showLoading() else activity.dismissLoading()
        } else if (activity is AppActivity) {
            activity.loadingDialog(isShow)
        }
    }

    private fun handleSendResult(host: Activity, recipeDetailUrl: String, closeWebHost: Boolean, imTargetID: String, webFnCallBack: JsCallback?) {
        // The web page is told of success before any navigation, so it still receives the result
        // if the host finishes below.
        webFnCallBack?.onCallBack("{\"result\":\"true\"}")
        if (!TextUtils.isEmpty(imTargetID)) {
            // If a private chat screen is already on the activity stack, the host is finished
            // instead of opening a second chat, returning the user to the existing one.
            if (!com.renvitec.doctor.framework.ActivityStack.getInstance().containsActivity(com.renvitec.doctor.views.wemay.conversations.PrivateChatTXActivity::class.java)) {
                PageInterceptor.openPrivateChat(host, imTargetID, "")
                //检查是否关闭自身页面
                if (closeWebHost && host is WMWebActivity) host.finish()
            } else {
                host.finish()
            }
        } else {//没有IM通信，展示成功对话框，确定后进入详情页
            // An empty detail URL makes showSendSuccessDialog return at once, so nothing is shown.
            showSendSuccessDialog(host, recipeDetailUrl, closeWebHost)
        }
    }


    private fun openDetailPageAndClose(activity: Activity, url: String, closeWebHost: Boolean) {
        if (!TextUtils.isEmpty(url)) {
            PageInterceptor.openWebPage(activity, "", url + "?firstOpen=true", 0)
        }
        // Only a web host can be closed here; other activities stay open even when closeWebHost is
        // true.
        if (closeWebHost && activity is WMWebActivity) activity.finish()
    }

    private fun dispatchSend(configData: PrescriptionDialogBuilder) {
        if (configData.isBootByShare) {
            sendIMCard(configData)
        } else {
            // The detail URL is passed as "", so with an empty target ID this branch shows no
            // dialog and only fires the callback.
            handleSendResult(configData.activity, "", configData.closeWebHost, configData.targetId, configData.webFnCallBack)
        }
    }


    private fun showSendSuccessDialog(activity: Activity, detailUrl: String, closeWebHost: Boolean) {
        if (TextUtils.isEmpty(detailUrl)) return
        val root = ViewUtils.inflate(R.layout.dialog_send_prescription_ok, null)
        val time = root.findViewById<TextView>(R.id.textViewTime)
        // The dialog is declared first so that the button lambda can refer to it before build()
        // returns.
        lateinit var dialog: WMDialog
        dialog = WMDialog.Builder(activity)
            .rootView(root)
            .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
            .widthdp(300)
            .addViewOnclick(R.id.buttonNext) {
                openDetailPageAndClose(activity, detailUrl, closeWebHost)
                dialog.dismiss()
            }
            .build()
        val timer =  SendCountDownTimer(time, activity, detailUrl, closeWebHost, dialog)
        // Cancelling on dismiss stops onFinish from opening the detail page a second time after
        // the button was pressed or the dialog was closed.
        dialog.setOnDismissListener {
            timer.cancel()
        }
        dialog.show()
        timer.start()
    }

    /**
     * When showConfirmDialog is false, the send goes ahead at once; otherwise it happens only
     * after the user taps "yes".
     */
    public fun sendWithConfirm(data:PrescriptionDialogBuilder){
        if (!data.showConfirmDialog) {
            dispatchSend(data)
        } else {
            lateinit var di: WMDialog
            di = WMDialog.Builder(data.activity)
                    .setWmDialogViewManager(CustomDialogBuilder(data.activity)
                            .setMessage("确定发送处方至\"" + data.name + "\"吗")).addViewOnclick(R.id.text_view_yes) {
                        // The confirmation is dismissed before sending, so it is not left open
                        // behind the loading dialog or a new page.
                        di.dismiss()
                        dispatchSend(data)
                    }.addViewOnclick(R.id.text_view_no) { di.dismiss() }
                    .widthdp(270)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .build()
            di.show()
        }
    }

    /**
     * The timer runs for 5000 ms with ticks about every 1000 ms, then opens the detail page on its
     * own.
     */
    class SendCountDownTimer(private val textView: TextView, private val activity: Activity, private val detailUrl: String, private val closeWebHost: Boolean, private val dialog: WMDialog) : CountDownTimer(5000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // The integer division rounds down, so +1 shows the seconds left rounded up: 4999 ms →
            // 4 + 1 → "5s", and 999 ms → 0 + 1 → "1s".
            val second = (millisUntilFinished.toInt() / 1000 + 1).toString()
            textView.text = "即将跳转处方详情页（${second}s)"
        }

        override fun onFinish() {
            // This does the same as pressing the dialog's button, so the detail page opens even if
            // the user does nothing.
            PrescriptionDialogManager.openDetailPageAndClose(activity, detailUrl, closeWebHost)
            dialog.dismiss()
        }
    }


}
