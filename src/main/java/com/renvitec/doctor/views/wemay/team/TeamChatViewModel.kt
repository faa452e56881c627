/*
 * Backs a team chat screen: it loads the patient cards and the group's status from two platform
 * endpoints and posts follow-up open or close changes, publishing the results through LiveData.
 * After a successful follow-up post, it reloads the status so teamStateInfo refreshes, then posts
 * a TargetIdEvent on the EventBus. Every request passes this view model as its jobStore.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Application
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.models.entity.CustomerProfile
import com.renvitec.doctor.models.entity.TeamChatStateInfo
import com.renvitec.doctor.models.entity.TeamFollowupRequest
import com.renvitec.doctor.third.im.fragment.AbstractChatViewModel
import com.renvitec.doctor.widget.ConversationEvents.TargetIdEvent
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.dialogState
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import io.rong.eventbus.EventBus

class TeamChatViewModel(application: Application) : AbstractChatViewModel(application) {

    var teamStateInfo = MutableLiveData<TeamChatStateInfo>()

    /**
     * Read-only view of the list half of patientInfoResult; it is null before any result arrives
     * or when the response list itself was null.
     */
    val patientInfoList: ArrayList<CustomerProfile>?
        get() = patientInfoResult.value?.first
    /**
     * The Boolean echoes the oneToDetailPatientInfo flag of the request that produced the list, so
     * observers can tell why it was loaded.
     */
    var patientInfoResult = MutableLiveData<Pair<ArrayList<CustomerProfile>?, Boolean>>()

    fun loadPatientInfo(targetId: String, oneToDetailPatientInfo: Boolean) {
        val params = ArrayMap<String, String>(1)
        params["targetId"] = targetId
        httpGet<ArrayList<CustomerProfile>?>(
            url = "/dpm/customer_patient/group/detail_card".toPlatform0Url(),
            jobStore = this,
            params = params,
            lce = dialogState()
        ) {
            patientInfoResult.value = kotlin.Pair(it, oneToDetailPatientInfo)
        }
    }


    /**
     * 获取团队状态，例如是否在咨询中
     */
    fun loadFirstData(targetId: String) {
        val params = ArrayMap<String, String>()
        params["groupId"] = targetId
        // On an HTTP error the message is shown as an error toast.
        httpGet<TeamChatStateInfo>(
            url = "/teamadvice/chatgroup/status".toPlatform4Url(),
            jobStore = this,
            params = params,
            lce = notStarted(),
            isHttpError = {
                ToastHelper.showError(it.message)
                false
            }
        ) {
            teamStateInfo.value = it
        }
    }

    /**
     * openOrClose true is sent as "1" and false as "0"; result defaults to an empty string.
     */
    fun postFollowupStatus(targetId: String, openOrClose: Boolean, result : String = "") {
        httpPost<Boolean>(
            url = "/teamadvice/teamfollowup".toPlatform4Url(),
            jobStore = this,
            json = TeamFollowupRequest(targetId, if (openOrClose) "1" else "0", result),
            fileParamName = "file",
            lce = dialogState()
        ) {
            //重新获取状态
            loadFirstData(targetId)
            // Lets other listeners keyed on this targetId react to the changed follow-up state.
            EventBus.getDefault().post(TargetIdEvent(targetId))
        }
    }
}
