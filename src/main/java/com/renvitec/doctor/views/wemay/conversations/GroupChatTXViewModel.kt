/*
 * Holds LiveData state for a group chat screen and fills it from HTTP calls whose success
 * callbacks write the results. The central state is chatStatus, which loadChatStatus writes while
 * clearing patientInfo. quitConsultation, updateReplyFlag and acceptsConsultation read orderId or
 * other fields from that status, so a status load must succeed before they are called.
 * followUpVisit, acceptsConsultation and closeChat each post a change and then reload the status
 * with a loading dialog. Quitting takes two steps: quitConsultation publishes the reasons paired
 * with the order id, and confirmQuitConsultation sends the chosen reasons and sets quitSuccess.
 */
package com.renvitec.doctor.views.wemay.conversations

import android.app.Application
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.models.entity.ChatEndInfo
import com.renvitec.doctor.models.entity.ChatStatusInfoData
import com.renvitec.doctor.models.entity.ContentItem
import com.renvitec.doctor.models.entity.CustomerProfile
import com.renvitec.doctor.models.entity.TeamFollowUpParam
import com.renvitec.doctor.third.im.fragment.AbstractChatViewModel
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.dialogState
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder

class GroupChatTXViewModel(application: Application) :AbstractChatViewModel(application) {

    private val quitSuccess = MutableLiveData<Boolean>()
    private val chatStatus = MutableLiveData<Pair<ChatStatusInfoData, Boolean>>()//Boolean 扩展字段：是否显示加载框


    private val reasonOptions = MutableLiveData<List<ChatEndInfo.ActionButton?>?>()

    /**
     * A var so setPatientInfoLiveData can swap the holder. Observers of the old instance stop
     * receiving later writes.
     */
    private var patientInfo= MutableLiveData<Pair<ArrayList<CustomerProfile>, Boolean>>()

    private val sendTimes = MutableLiveData<List<Int>>()



    /**
     * Null until loadChatStatus has succeeded at least once.
     */
    fun getChatStatusValue() = chatStatus.value?.first

    fun getChatStatusLiveData(): MutableLiveData<Pair<ChatStatusInfoData, Boolean>> {
        return chatStatus
    }

    fun getReasonOptionsLiveData(): MutableLiveData<List<ChatEndInfo.ActionButton?>?> {
        return reasonOptions
    }

    fun getPatientInfoValue() = patientInfo.value?.first

    fun getPatientInfoLiveData(): MutableLiveData<Pair<ArrayList<CustomerProfile>, Boolean>> {
        return patientInfo
    }

    /**
     * After this call, loadPatientInfo and the clear in loadChatStatus write into the passed
     * instance, so other owners of it see those updates.
     */
    fun setPatientInfoLiveData(liveData: MutableLiveData<Pair<ArrayList<CustomerProfile>, Boolean>>) {
        patientInfo = liveData
    }

    fun getQuitSuccessLiveData(): MutableLiveData<Boolean> {
        return quitSuccess
    }


    /**
     * 加载随访次数配置值
     */
    fun getSendTimesConfig() {
        val url = "/flup/followup_rounds_template/get".toPlatform0Url()
        // Empty map, so the template endpoint is queried with no parameters.
        val body = mapOf<String, Any>()
        val lce = notStarted()
        httpGet<List<Int>>(url, this, body, lce = lce, isHttpError = { true }) {
            sendTimes.value = it
        }
    }

    fun getSendTimesLiveData() = sendTimes

    fun loadChatEndInfo(targetId: String,sourceType:String = "2") {
        val params = ArrayMap<String, String>()
        // The inherited conversationType picks the chat type: 1 sends "1", and any other value,
        // for example 3, sends "2".
        val type = if (conversationType == 1) "1" else "2"
        params["chatType"] = type
        params["targetId"] = targetId
        params["sourceType"] = sourceType
        val url = "/dprs/chat_tool/doctor/query".toPlatform4Url()
        val lce = notStarted()

        // The hook resets reasonOptions to null. The success callback stores chatEnd, which is
        // null when the response body is null.
        httpGet<ChatEndInfo>(url, this, params, lce = lce, isHttpCallExecuted = {
            reasonOptions.value = null
            false
        }) {
            reasonOptions.value = it?.chatEnd
        }
    }


    fun loadChatStatus(showLoadingDialog: Boolean,targetId: String) {
        // The flag picks the request state and is also republished with the status, so observers
        // know whether a dialog was shown.
        val lce = if (showLoadingDialog) dialogState() else notStarted()
        val url = "/chat_group_ext/chat-status".toPlatform0Url()
        // Tracked by a global tracker rather than this view model, unlike most calls here.
        val jobStore = JobManagerHolder.createGlobalTracker()
        val params = mapOf("groupId" to targetId)
        httpGet<ChatStatusInfoData>(url, jobStore, params, lce = lce) {
            // Cleared before the new status is published, so an observer reacting to the status
            // never sees a patient list from an earlier state.
            patientInfo.value = null //清除患者信息
            //----使用Boolean进行扩展标识---
            chatStatus.value = Pair(it, showLoadingDialog)
        }

    }



    /**
     * The flag only rides along in the Pair. An empty list shows a toast and leaves patientInfo
     * unchanged.
     */
    fun loadPatientInfo(oneToDetailPatientInfo: Boolean=false,targetId: String) {
        val url = "/dpm/customer_patient/group/detail_card".toPlatform4Url()
        val params = mapOf("targetId" to targetId)
        val lce = dialogState()
        httpGet<ArrayList<CustomerProfile>>(url, this, params, lce = lce) {
            if (it.isNotEmpty()) {
                patientInfo.value = Pair(it, oneToDetailPatientInfo)
            } else {
                ToastHelper.showDefault("暂无患者信息")
            }
        }
    }

    //从新加载退出团队问诊原因
    fun quitConsultation() {
        val orderId = getChatStatusValue()?.orderId
        // Returns silently when no status is loaded or the order id is null or empty.
        if (orderId.isNullOrEmpty()) {
            return
        }
        val url = "/dprs/order/doctor/cancel-reasons".toPlatform4Url()
        val params = mapOf(
            "orderId" to orderId,
            "scene" to "1"
        )
        val lce = dialogState()
        httpGet<ArrayList<ContentItem>>(url, this, params, lce = lce) {
            // The order id captured at request time travels with the reasons, so the later confirm
            // uses the same order even if the status reloads meanwhile.
            quitReasons.value = Pair(it, orderId)
        }
    }


    private val quitReasons = MutableLiveData<Pair<ArrayList<ContentItem>, String>>()
    fun getQuitReasonsLiveData() = quitReasons

    fun updateReplyFlag(orderCode: String) {
        val url = "/patients/upHuifubz".toPlatform0Url()
        val params = mapOf("dingdanhao" to orderCode)
        val lce = notStarted()
        // Requires a loaded status because of the !! assertion. The hook writes "1" to huifubz
        // only on a successful result, otherwise "0".
        httpGet<Any>(url, this, params, lce = lce, isHttpCallExecuted = {
            getChatStatusValue()!!.huifubz = if (it?.isSuccess == true) "1" else "0"
            true
        })
    }


    fun followUpVisit(targetId: String,round:Int){
        val url = "/teamadvice/teamfollowup".toPlatform0Url()
        // Same endpoint as closeChat, but with "1" and the chosen round instead of "0" and 0.
        val body = TeamFollowUpParam(targetId,"1",round)
        val lce = dialogState()
        httpPost<Any>(url = url, jobStore = this, json = body, lce = lce) {
            loadChatStatus(true,targetId)
        }
    }


    //接诊
    fun acceptsConsultation(targetId: String) {
        val url = "/dprs/order/doctor/confirm".toPlatform4Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        // The value is null if no status is loaded, and the map is then posted with a null
        // orderId.
        val params = mapOf("orderId" to getChatStatusValue()?.orderId)
        val lce = dialogState()
        httpPost<Any>(url = url, jobStore = jobStore, json = params, lce = lce) {
            loadChatStatus(true,targetId)
        }
    }

    //结束
    fun closeChat(targetId: String) {
        val url = "/teamadvice/teamfollowup".toPlatform0Url()
        val body = TeamFollowUpParam(targetId, "0", 0)
        val lce = dialogState()
        httpPost<Any>(url = url, jobStore = this, json = body, lce = lce) {
            loadChatStatus(true,targetId)
        }
    }

    //退出聊天
    fun confirmQuitConsultation(reasons: ArrayList<Any>,orderId: String) {
        val url = "/dprs/order/doctor/cancel".toPlatform4Url()
        val params = mapOf(
            "orderId" to orderId,
            "reasons" to reasons,
        )
        val lce = dialogState()
        // Only success writes here, and it always writes true.
        httpPost<Any>(url = url, jobStore = this, json = params, lce = lce) {
            quitSuccess.value = true
        }
    }

}
