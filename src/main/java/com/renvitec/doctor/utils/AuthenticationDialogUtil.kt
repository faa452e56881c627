/*
 * Shows a certification-result dialog and refreshes the signed-in user's certification status from
 * the server. The result dialog picks a success or failure layout and wires its close and action
 * buttons to the two nested listener classes. The status fetch runs in a coroutine on a globally
 * tracked job scope and writes the returned status into UserSession.currentUser. Two per-user
 * preference keys can be reset to false via resetDialogFlags.
 */
package com.renvitec.doctor.utils

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.reflect.TypeToken
import com.growingio.android.sdk.utils.ActivityUtil
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.SpHelper
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.models.entity.AuthenticationStatusInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.views.account.register.AuthenticationActivity
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import com.renvitec.ui_library.utils.DensityUtils
import com.lorritor.improve.click.SimpleClickListener
import kotlinx.coroutines.launch

object AuthenticationDialogUtil {

    /**
     * The key is the user id text with a fixed suffix, computed on first access; because it is
     * lazy, a later change of user does not change the key for as long as this object lives.
     */
    private val successKey by lazy {
        UserSession.userIdText + "authentication_dialog_show_success"
    }
    private val failureKey by lazy {
        UserSession.userIdText +  "authentication_dialog_faile"
    }

    @JvmStatic
    fun resetDialogFlags() {
        SpHelper.getInstance().put(successKey, false)
        SpHelper.getInstance().put(failureKey, false)
    }

    /**
     * A true result inflates the success layout and ignores reason, and a false result shows
     * reason in the failure layout. Nothing happens when ActivityStack has no top activity.
     */
    private fun showResultDialog(result: Boolean, reason: String) {
        val activity = ActivityStack.getInstance().topActivity ?: return
        val dialog = Dialog(activity, R.style.Dialog)
        var contentView: View
        if (result) {
            contentView =
                LayoutInflater.from(activity).inflate(R.layout.layout_certification_result_success, null)
            val textNotice = contentView.findViewById<TextView>(R.id.text_notice)
            // %s is replaced by the string_telnerex resource, so the message follows that
            // resource.
            textNotice.text = java.lang.String.format(
                "恭喜你！正式成为%s认证医生",
                activity.getString(R.string.string_telnerex)
            )
            val textViewLabel1 = contentView.findViewById<TextView>(R.id.textViewLabel1)
            textViewLabel1.text = java.lang.String.format(
                "开启%s线上诊室",
                activity.getString(R.string.string_telnerex)
            )
        } else {
            contentView =
                LayoutInflater.from(activity).inflate(R.layout.layout_certification_result_failure, null)
            val textViewReason = contentView.findViewById<TextView>(R.id.textViewReason)
            textViewReason.text = reason
        }
        // Both layouts must contain view_close and button; a missing view gives a null that fails
        // on setOnClickListener.
        val viewClose = contentView.findViewById<View>(R.id.view_close)
        viewClose.setOnClickListener(DismissClickListener(dialog))

        val button = contentView.findViewById<View>(R.id.button)
        button.setOnClickListener(ResultButtonClickListener(result, activity, dialog))

        val  layoutParams = WindowManager.LayoutParams()
        // A width of 270 dp is converted to pixels for the current screen density.
        layoutParams.width = DensityUtils.dp2px(activity, 270f)
        layoutParams.height = DensityUtils.dp2px(activity, WindowManager.LayoutParams.WRAP_CONTENT.toFloat())

        dialog.addContentView(contentView, layoutParams)

        // If the activity is already destroyed the dialog is built but never shown, because
        // showing it over a destroyed activity's window would fail.
        if (!ActivityUtil.isDestroy(activity)) {
            dialog.show()
        }
    }

    /**
     * Only closes the dialog and starts no navigation.
     */
    class DismissClickListener (private val dialog: Dialog): SimpleClickListener() {

        override fun onItemClick(view: View) {
            dialog.dismiss()
        }
    }

    /**
     * result must match the layout shown: success opens the guide web page, failure reopens
     * AuthenticationActivity with false.
     */
    class ResultButtonClickListener (
        private val result: Boolean,
        private val activity: Activity,
        private val dialog: Dialog
    ): SimpleClickListener() {

        override fun onItemClick(view: View) {
            if (result) {
                // The resource string wins; only when it is empty is the "user_guid" URL from
                // ProfilerUtils used. If both are empty no page opens.
                var url = activity.resources.getString(R.string.multi_product_new_doctor_guide)
                if (TextUtils.isEmpty(url)) {
                    url = ProfilerUtils.getUrl("user_guid")
                }
                if (!TextUtils.isEmpty(url)) {
                    PageInterceptor.openWebPage(activity, "新手指导", url, 0)
                }
            } else {
                AuthenticationActivity.start(activity, false)
            }
            // The dialog is dismissed on every path, after any navigation has been started.
            dialog.dismiss()
        }
    }

    fun fetchAuthenticationStatus() {
        // With no result from ActivityUtils.getTopActivity() there is nothing to query for, so no request is made and the
        // stored status stays as it was.
        if (ActivityUtils.getTopActivity() == null) {
            return
        }
        val url = "/certification/status".toPlatform0Url()
        // The same jobStore and lce are handed to both the scope and the request call.
        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = LceState()
        JobStoreScopes.createJobScope(jobStore, lce).launch {
            val holder = RequestHolder<AuthenticationStatusInfo>()
            // The TypeToken supplies the full type for Gson parsing, and the callback casts the
            // parsed object to that type.
            holder.type = object : TypeToken<AuthenticationStatusInfo>() {}.type
            holder.callback = { it as AuthenticationStatusInfo }

            val requestParams = RequestParams(formParams = null, headers = null)
            // Runs the request inside this coroutine scope and registers it with jobStore and lce;
            // holder is then passed to dispatchData below.
            realCallAndAddToScope(this, holder, url, 0, jobStore, requestParams, lce, null, null, null)
            NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

            // 更新当前用户的认证状态
            DataCallbackUtils.dispatchData(
                "httpGet", holder, null
            ) { response: AuthenticationStatusInfo ->
                UserSession.currentUser?.apply {
                    // Only authStatus is changed; if currentUser is null the response is dropped.
                    authStatus = response.status
                }
            }
        }
    }
}
