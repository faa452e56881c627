/*
 * Gives the doctor app static entry points for server lookups, cached-session checks and starting
 * a video consultation, each reporting back through a nullable ObjectCallback. The request methods
 * build a query map and call httpGet with a global job tracker. The response lambda either passes
 * data to the callback or shows the server message as a toast. startVideoCallActivity uses the top
 * activity from ActivityStack for its loading dialog and stores the doctor entry in
 * BaseApplication.userProfile. fetchLoginInfo reads that same field first and asks the server only
 * when it is null, so a video call set up earlier lets it skip the network.
 */
package com.renvitec.doctor.views.prescription

import com.renvitec.net.job.JobManagerHolder

import android.text.TextUtils
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.StringUtils
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.ConsultRoom
import com.renvitec.doctor.models.entity.GenderAliases
import com.renvitec.doctor.models.entity.LoginSession
import com.renvitec.doctor.third.tim.TimSdkManager
import com.renvitec.doctor.third.video.VideoRoomActivity
import com.renvitec.doctor.widget.WidgetCallbacks.ObjectCallback
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.tencent.imsdk.v2.V2TIMManager

object InterfaceManager {
    // Guards against starting a second video call request while one is pending
    internal var videoCallStarting = false

    /**
     * Single forwarding point for results; with a null callback the result is dropped and nothing
     * is reported.
     */
    internal fun notifyCallBack(callBack: ObjectCallback?, result: Any?) {
        callBack?.accept(result)
    }

    @JvmStatic
    fun getCommonProperties(type: String, callBack: ObjectCallback?) {
        val map = HashMap<String, String>(1)
        map["type"] = type
        // Only the presence of data is checked here, not isSuccess, and a null response returns
        // without calling the callback, so a caller may never hear back.
        httpGet<Any>(url = "/common/properties".toPlatform0Url(), jobStore = JobManagerHolder.createGlobalTracker(), params = map, isHttpCallExecuted = {
            if (it == null) return@httpGet true
            if (it.getData<Any>() != null) {
                callBack?.accept(it.getData<Any>())
            } else {
                ToastHelper.showDefault(it.message)
            }
            true
        })
    }


    @JvmStatic
    fun getLocationAreaInfo(
        longitude: String, latitude: String,
        callBack: ObjectCallback?
    ) {
        val map = HashMap<String, String>()
        map["longitude"] = longitude
        map["latitude"] = latitude
        httpGet<Any>(url = "/users/geo_near".toPlatform0Url(), jobStore = JobManagerHolder.createGlobalTracker(), params = map, isHttpCallExecuted = {
            if (it == null) return@httpGet true
            if (it.isSuccess && it.getData<Any>() != null) {
                callBack?.accept(it.getData<Any>())
            } else {
                callBack?.accept(null)
                ToastHelper.showDefault(it.message)
            }
            true
        })
    }


    @JvmStatic
    fun fetchCachedValue(callBack: ObjectCallback?) {
        // With a token the callback fires twice, first with true and then with the token string;
        // with an empty or null token it fires once, with true only.
        if (!TextUtils.isEmpty(BaseApplication.sessionToken)) {
            callBack?.accept(true)
            callBack?.accept(BaseApplication.sessionToken)
        } else {
            callBack?.accept(true)
        }
    }


    @JvmStatic
    fun checkAccessKeyCached(callBack: ObjectCallback?) {
        // The callback gets true whether or not accessKeyId is set, including when sessionParams
        // is null; the early return only keeps it from firing twice.
        BaseApplication.sessionParams?.let {
            if (!TextUtils.isEmpty(it["accessKeyId"])) {
                return notifyCallBack(callBack, true)
            }
        }
        callBack?.accept(true)
    }


    @JvmStatic
    fun checkLoginInfo(callBack: ObjectCallback?) {
        // The result is either the cached LoginSession or whatever the closure used in
        // fetchLoginInfo delivers.
        fetchLoginInfo(callBack)
    }


    @JvmStatic
    fun startVideoCallActivity(id: String?) {
        // With no top activity the method returns before touching the flag, so no request is left
        // marked as pending.
        val c = ActivityStack.getInstance().topActivity ?: return
        // A second call while a request is in flight is ignored; the flag is cleared at the very
        // start of the response handler, whatever the outcome.
        if (videoCallStarting) return
        videoCallStarting = true
        if (c is BaseActivity) {
            c.showLoadingDialog(false)
        }

        val map = HashMap<String, String>()
        map["consultId"] = StringUtils.checkNull(id)
        httpGet<ConsultRoom>(url = "/dprs/video_call/doctor/param".toPlatform4Url(), jobStore = JobManagerHolder.createGlobalTracker(), params = map, isHttpCallExecuted = {
            videoCallStarting = false
            if (it == null) {
                if (c is BaseActivity) {
                    c.dismissLoading()
                }
                return@httpGet true
            }
            if (it.isSuccess) {
                // A successful response with no data dismisses the loading dialog;
                // videoCallStarting is already reset above, so a retry is still possible.
                val room: ConsultRoom = it.getData<ConsultRoom>() ?: run {
                    if (c is BaseActivity) {
                        c.dismissLoading()
                    }
                    return@httpGet true
                }

                // Pick the first patient id and the first doctor entry
                var doctor: ConsultRoom.SignUser? = null
                var patientId = ""
                // Example: entries [doctor A, patient P1, patient P2, doctor B] give patientId P1
                // and doctor A; later matches are skipped by the empty and null checks.
                for (item in room.signUserList) {
                    if ("patient" == item.role
                        && TextUtils.isEmpty(patientId)
                    ) {
                        patientId = item.signUserId
                    }
                    if ("doctor" == item.role
                        && doctor == null
                    ) {
                        doctor = item
                    }
                }

                // If either role is missing, nothing is started and the loading dialog is dismissed.
                if (!TextUtils.isEmpty(patientId) && doctor != null) {
                    val finalDoctor: ConsultRoom.SignUser = doctor
                    // The doctor's sign and id become the session, which fetchLoginInfo later
                    // returns without a request.
                    BaseApplication.userProfile = LoginSession(true, finalDoctor.sign, finalDoctor.signUserId)

                    // An empty gender maps to 0; otherwise the string is parsed, so "2" becomes 2
                    // before GenderAliases.getAlias, and a non-numeric value throws from toInt.
                    val gender = if (TextUtils.isEmpty(room.patientGender)) 0 else room.patientGender.toInt()

                    // When the IM SDK is not logged in, opening the room waits for
                    // TimSdkManager.login; the dialog is dismissed either way, but the room opens
                    // only if the login result is Boolean true.
                    if (V2TIMManager.V2TIM_STATUS_LOGINED != V2TIMManager.getInstance().loginStatus) {
                        TimSdkManager.login {
                            if (c is BaseActivity) {
                                c.dismissLoading()
                            }
                            // Here it is the login result, not the HTTP response shadowed from the
                            // outer lambda.
                            if (it is Boolean && it) {
                                // Same arguments as the already-logged-in branch below; change
                                // both together so the two paths open identical rooms.
                                VideoRoomActivity.start(
                                    c,
                                    room.videoRoomId,
                                    room.doctorName,
                                    room.doctorAvatar,
                                    room.doctorTitle,
                                    room.doctorDepartment,
                                    room.patientAvatar,
                                    room.patientName,
                                    room.patientAge,
                                    GenderAliases.getAlias(gender),
                                    finalDoctor.signUserId,
                                    finalDoctor.sign,
                                    id,
                                    room.groupId,
                                    true
                                )
                            }
                        }
                    } else {
                        if (c is BaseActivity) {
                            c.dismissLoading()
                        }
                        VideoRoomActivity.start(
                            c,
                            room.videoRoomId,
                            room.doctorName,
                            room.doctorAvatar,
                            room.doctorTitle,
                            room.doctorDepartment,
                            room.patientAvatar,
                            room.patientName,
                            room.patientAge,
                            GenderAliases.getAlias(gender),
                            finalDoctor.signUserId,
                            finalDoctor.sign,
                            id,
                            room.groupId,
                            true
                        )
                    }
                } else if (c is BaseActivity) {
                    c.dismissLoading()
                }
            } else {
                // A failed response dismisses the dialog and toasts the server message; the flag
                // is already reset, so the user can retry.
                if (c is BaseActivity) {
                    c.dismissLoading()
                }
                ToastHelper.showDefault(it.message)
            }
            true
        })
    }

    /**
     * A cached profile is delivered synchronously; otherwise the request's response goes to
     * InterfaceManagerVideoCallBackClosure built around the same callback.
     */
    private fun fetchLoginInfo(
        callBack: ObjectCallback?
    ) {
        val profile = BaseApplication.userProfile
        if (null != profile) {
            notifyCallBack(callBack, profile)
            return
        }
        val url = "/api/saas/media/rooms/get_login_info".toPlatform2Url()
        httpGet<LoginSession>(url = url, jobStore = JobManagerHolder.createGlobalTracker(), isHttpCallExecuted = InterfaceManagerVideoCallBackClosure(callBack))
    }

}
