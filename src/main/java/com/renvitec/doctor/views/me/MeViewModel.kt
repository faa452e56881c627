/*
 * Loads the data behind the doctor's "me" screen. loadIndexData fetches the profile, sends age,
 * hospital, department and title to LaunchStats, copies the session name and profile photo into
 * the IM SDK's stored user info, and then passes the profile to the caller. loadTopTip fetches a
 * tip and falls back to a cached tip that is read only once. Both requests go through httpGet with
 * this view model as owner and show a toast on error.
 */
package com.renvitec.doctor.views.me

import android.app.Application
import android.text.TextUtils
import com.google.gson.Gson
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.SpHelper
import com.renvitec.doctor.analytics.LaunchStats
import com.renvitec.doctor.g.profile.DoctorProfile
import com.renvitec.doctor.models.entity.TipInfo
import com.renvitec.doctor.models.entity.UserProfile
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class MeViewModel(application: Application) : BaseLceViewModel(application) {

    fun loadIndexData(error: () -> Unit, success: (DoctorProfile) -> Unit) {
        val url = "/me/index".toPlatform0Url()
        // On HTTP failure the caller's error callback runs first, then the message is shown as an
        // error toast, and the lambda returns false.
        val isHttpError: (HttpInfo) -> Boolean = {
            error()
            ToastHelper.showError(it.message)
            false
        }
        // success(it) is called as soon as getUserInfo has been started, so the caller does not
        // wait for the IM sync; currentUser!! throws if no user is in session.
        httpGet<DoctorProfile>(url, this, isHttpError = isHttpError, onDataBack = {
            LaunchStats.setPeopleVariables(
                UserProfile().setUserAge(it.age).setUserHospitalName(it.hospitalName)
                    .setUserDepartmentName(it.departmentName).setUserTitle(it.title)
            )
            val userManager = BaseManager.getUserInfoManager()
            userManager.getUserInfo(
                UserSession.currentUser!!.userCode.toString(),
                "",
                object : ValueCallback2<UserInfo2?> {
                    override fun onSuccess(userInfo: UserInfo2?) {
                        // A null userInfo skips the edits, but null is still passed to
                        // saveUserInfo.
                        userInfo?.apply {
                            userName = UserSession.userName
                            // Here it is the fetched DoctorProfile from onDataBack, so the avatar
                            // becomes the profile photo.
                            avatarUrl = it.photo
                        }
                        BaseManager.getUserInfoManager().saveUserInfo(
                            userInfo,
                            UserSession.currentUser!!.userCode.toString(),
                            object : ResultCallback {
                                // Save and fetch results are ignored, so any IM failure has no
                                // visible effect.
                                override fun onSuccess() {

                                }

                                override fun onError(errorCode: Int, errorDescription: String?) {

                                }
                            })
                    }

                    override fun onError(errorCode: Int, errorDescription: String?) {

                    }

                })
            success(it)
        })
    }

    fun loadTopTip(success: (TipInfo?) -> Unit) {
        val url = "/saas/apply-tip".toPlatform0Url()
        val isHttpError: (HttpInfo) -> Boolean = {
            ToastHelper.showDefault(it.message)
            false
        }
        httpGet<TipInfo?>(url, this, isHttpError = isHttpError, onDataBack = {
            if (TextUtils.isEmpty(it?.msg)) {
                // No tip from the server: use the cached one once, then drop it
                var tip: TipInfo? = null
                val result = SpHelper.getInstance().getString(
                    "share_preference_key_me_tip_info",
                    ""
                )
                if (!TextUtils.isEmpty(result)) {
                    // The key is removed before parsing, so bad JSON is dropped and leaves tip
                    // null.
                    SpHelper.getInstance().remove("share_preference_key_me_tip_info")
                    try {
                        tip = Gson().fromJson(result, TipInfo::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                success(tip)
                // Returning here keeps success from being called a second time.
                return@httpGet
            }
            success(it)
        })
    }
}
