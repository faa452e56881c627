/*
 * Runs the account screens' server calls: job levels, hospital departments, identity-certification
 * upload and logout. Each request is tracked by a global job tracker, and its result goes to the
 * presenter's view, cast to the view interface that call needs. Except for logout, every request
 * shows a loading indicator and dismisses it on both the error path and the success path, and
 * errors are toasted with the server message. A successful logout runs clearLoginData, which wipes
 * local session state and then broadcasts a desk-widget update.
 */
package com.renvitec.doctor.presenters.account

import android.content.Context
import android.util.ArrayMap
import com.google.gson.JsonObject
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationManager
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.callback.CompletionCallback
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.utils.biz.DeskWidgetBroadUtils
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.views.account.register.AuthenticationViewInterface
import com.renvitec.doctor.views.account.register.SelectViewInterface
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder
import com.lorritor.support.rxintegration.mvp.RxViewInterface
import java.io.File

/**
 * The view is cast per call (SelectViewInterface, AuthenticationViewInterface, Context), so a view
 * lacking the interface a method needs throws ClassCastException at that call.
 */
class AccountPresenter(view: RxViewInterface?) : BasePresenter(view), AccountContract {

    /**
     * GETs job levels from the platform-0 host and hands the JsonObject unchanged to
     * showJobLevels.
     */
    override fun getOccupations() {
        view.showLoading()
        val api = "/hospital/job_levels".toPlatform0Url()
        httpGet<JsonObject>(
            url = api,
            jobStore = JobManagerHolder.createGlobalTracker(),
            isHttpError = { info ->
                view.dismissLoading()
                info.let {
                    ToastHelper.showDefault(info.message)
                }
                false
            },
            onDataBack = { data ->
                view.dismissLoading()
                (view as SelectViewInterface).showJobLevels(data)
            }
        )
    }

    /**
     * Shows no loading indicator; local data is cleared only when the server call reaches
     * onDataBack.
     */
    override fun logout() {
        val api = "/medicalprovider/account/logout".toPlatform4Url()
        httpPost<Any>(
            url = api,
            jobStore = JobManagerHolder.createGlobalTracker(),
            isHttpError = AccountPresenterLogoutClosure,
            onDataBack = { clearLoginData() }
        )
    }

    /**
     * Sends a multipart POST with one form field (idcard) and exactly one file under the part name
     * "file"; on success the view is notified through onLocationLoaded, and the response body is
     * not read.
     */
    override fun submitAuthentication(card: String, file: File) {
        view.showLoading()
        val params = ArrayMap<String, String>(1).apply { put("idcard", card) }
        val api = "/certification/save_information".toPlatform0Url()
        httpPost<JsonObject>(
            url = api,
            jobStore = JobManagerHolder.createGlobalTracker(),
            formParams = params,
            fileParamName = "file",
            files = arrayListOf(file),
            isHttpError = { info ->
                view.dismissLoading()
                info.let {
                    ToastHelper.showDefault(info.message)
                }
                false
            },
            onDataBack = { data ->
                view.dismissLoading()
                (view as AuthenticationViewInterface).onLocationLoaded()
            }
        )

    }

    /**
     * Queries departments by organization code, but renders them through the same showJobLevels
     * callback used for occupations.
     */
    override fun getDepartments(jiGouBH: String) {
        view.showLoading()
        val params = ArrayMap<String, String>(1).apply { put("organizationCode", jiGouBH) }
        val api = "/hospital/departments".toPlatform0Url()
        httpGet<JsonObject>(
            url = api,
            jobStore = JobManagerHolder.createGlobalTracker(),
            params = params,
            isHttpError = { info ->
                view.dismissLoading()
                info.let {
                    ToastHelper.showDefault(info.message)
                }
                false
            },
            onDataBack = { data ->
                view.dismissLoading()
                (view as SelectViewInterface).showJobLevels(data)
            }
        )
    }

    /**
     * Clears state in a fixed order: counters, IM session, application logout, current user,
     * workbench flag, institution, organization networking, and finally the widget broadcast.
     */
    fun clearLoginData() {
        val sharedPreferences = (view as Context).getSharedPreferences("config", Context.MODE_PRIVATE)
        // Each putInt uses its own editor and apply, so these are three separate asynchronous
        // writes rather than one batch.
        sharedPreferences.edit().putInt("INTEGRAL_SIGN_IN_TIME", 0).apply()
        sharedPreferences.edit().putInt("INTEGRAL_GROUP_CHAT_TIME", 0).apply()
        sharedPreferences.edit().putInt("DIALOG_ANSWER_HINT", 0).apply()
        // 退出即时通讯
        BaseManager.getInstance().logout(LogoutCallback())

        // IM logout is only started above and not awaited, so this and the following steps run
        // before its callback fires.
        BaseApplication.logout("user-logout", "/medicalprovider/account/logout")
        //清除用户信息。
        UserSession.saveCurrentUser(null)

        PreferenceHelper.getInstance(view as Context).remove("is_wm_work_bench")
        //清除机构信息
        AppSessionManager.setInstitution(null)
        OrganizationNetUtils.reset()
        navigateToLogin()
    }

    private fun navigateToLogin() {
        // Sends the desk-widget update broadcast with 0L.
        DeskWidgetBroadUtils.sendUpdateBroadcast(view as Context, 0L)
    }

    /**
     * 即时通讯登出回调
     */
    private class LogoutCallback : CompletionCallback {
        override fun onStart() {}

        /**
         * On failure the local conversation cache is left as it is and the error is only logged.
         */
        override fun onError(code: Int, desc: String?) {
            Logger.error("WMIMManager_logout", "onError: code: $code, desc : $desc")
        }

        /**
         * The conversation cache is cleared only after IM logout reports success.
         */
        override fun onSuccess() {
            ConversationManager.getInstance().clear()
            Logger.info("WMIMManager_logout", "success")

        }
    }
}
