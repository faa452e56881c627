/*
 * Drives a doctor-side chat screen by sending HTTP requests and publishing their results through
 * LiveData fields that the view observes. The order status in orderLiveData is the shared state:
 * currentOrder reads it, closeChat, acceptsConsultation and quitConsultation take their ids from
 * it, and several success callbacks call loadChatStatus to refresh it. Cancelling a consultation
 * takes two calls: quitConsultation publishes the cancel reasons together with the order id, then
 * confirmQuitConsultation posts the chosen reasons for that id.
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
import com.renvitec.doctor.third.im.fragment.AbstractChatViewModel
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.dialogState
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost

class PrivateChatTXViewModel(application: Application) : AbstractChatViewModel(application) {

    /**
     * The Boolean is the showLoadingDialog value of the load that produced the status, so
     * observers can tell a dialog-backed refresh from a silent one.
     */
    val orderLiveData = MutableLiveData<Pair<ChatStatusInfoData?, Boolean>>()
    val currentOrder: ChatStatusInfoData?
        get() = orderLiveData.value?.first

    var patientInfoLiveData = MutableLiveData<Pair<ArrayList<CustomerProfile>?, Boolean>>()

    val patientInfoList: ArrayList<CustomerProfile>?
        get() = patientInfoLiveData.value?.first

    val cancelReasonsLiveData = MutableLiveData<Pair<ArrayList<ContentItem>?, String?>>()

    val sendTimesLiveData = MutableLiveData<List<Int>?>()

    val quitSuccessLiveData = MutableLiveData<Boolean>()

    val chatEndLiveData = MutableLiveData<List<ChatEndInfo.ActionButton>?>()

    fun loadChatStatus(showLoadingDialog: Boolean, targetId: String) {
        val state =
            if (showLoadingDialog) dialogState() else notStarted()
        httpGet<ChatStatusInfoData>("/patients/type".toPlatform0Url(), this,
            mapOf("weimaihao" to targetId),
            lce = state) {
            // Each status load clears the patient profiles, so profiles from an earlier status are
            // not shown again until loadPatientInfo publishes new ones.
            patientInfoLiveData.value = null
            orderLiveData.value = Pair(it, showLoadingDialog)
        }

    }

    fun closeChat(targetId: String) {
        // With no loaded order there is no order number to send, so no request is made.
        val order = currentOrder ?: return
        httpGet<Any>("/patients/close".toPlatform0Url(), this,
            mapOf("dingdanhao" to order.dingdanhao),
            lce = dialogState()) {
            // The refresh after closing passes false, so only the close request shows a loading
            // dialog.
            loadChatStatus(false, targetId)
        }

    }

    // 接诊
    fun acceptsConsultation(targetId: String) {
        httpPost<Any>("/dprs/order/doctor/confirm".toPlatform4Url(), this,
            mapOf("orderId" to currentOrder?.orderId),
            lce = dialogState()) {
            loadChatStatus(true, targetId)
        }

    }

    // 更新回复标志
    fun updateReplyFlag(orderCode: String) {
        // The flag is written into the current order object in place, "1" on success and "0"
        // otherwise, without setting a new LiveData value, so observers are not notified of the
        // change.
        httpGet<Any>("/patients/upHuifubz".toPlatform0Url(), this,
            mapOf("dingdanhao" to orderCode),
            isHttpCallExecuted = {
                orderLiveData.value?.first?.huifubz =
                    if (it?.isSuccess == true) "1" else "0"
                false
            })
    }

    // 加载就诊人信息
    fun loadPatientInfo(
        oneToDetailPatientInfo: Boolean = false,
        targetId: String,
        customPatientId: String
    ) {
        // An empty customPatientId leaves familyCustomerId out of the request; otherwise both ids
        // are sent.
        val params = if (customPatientId.isEmpty()) {
            mapOf(
                "customerRegId" to targetId,
            )
        } else {
            mapOf(
                "customerRegId" to targetId,
                "familyCustomerId" to customPatientId,
            )
        }
        httpGet<ArrayList<CustomerProfile>>(
            "/dpm/customer_patient/detail_card".toPlatform4Url(),
            this,
            params,
            lce = dialogState(),
            onDataBack = {
                if (it.isNotEmpty()) {
                    // An empty result leaves patientInfoLiveData unchanged and shows a toast
                    // instead.
                    patientInfoLiveData.value = Pair(it, oneToDetailPatientInfo)
                } else {
                    ToastHelper.showDefault("暂无患者信息")
                }
            }
        )
    }

    // 放弃就诊(首先获取列表)
    fun quitConsultation() {
        val orderId = currentOrder?.orderId ?: return
        // A missing order and an empty order id both skip the request.
        if (orderId.isEmpty()) return
        httpGet<ArrayList<ContentItem>>(
            "/dprs/order/doctor/cancel-reasons".toPlatform4Url(),
            this,
            mapOf(
                "orderId" to orderId,
                "scene" to "1"
            ),
            lce = dialogState()
        ) {
            // The order id is published with the reasons so the view can pass it back to
            // confirmQuitConsultation.
            cancelReasonsLiveData.value = Pair(it, orderId)
        }
    }

    // 确认放弃就诊
    fun confirmQuitConsultation(reasons: ArrayList<Any>, orderId: String) {
        httpPost<Any>(
            "/dprs/order/doctor/cancel".toPlatform4Url(),
            this,
            mapOf("orderId" to orderId, "reasons" to reasons),
            lce = dialogState()
        ) {
            quitSuccessLiveData.value = true
        }
    }

    // 获取复诊轮数模板配置
    fun getSendTimesConfig() {
        // The rounds list is sent unchanged to sendTimesLiveData, and the isHttpError handler
        // returns false for every error.
        httpGet<List<Int>>("/flup/followup_rounds_template/get".toPlatform0Url(), this, mapOf(),
            isHttpError = { false },
            onDataBack = {
                sendTimesLiveData.value = it
            })
    }

    // 发送复诊卡片
    fun followUpVisit(targetId: String, customPatientId: String, round: Int) {
        val params = hashMapOf<String, Any>()
        params["huanzhewmh"] = targetId
        params["customerPatientId"] = customPatientId
        // customCount carries the selected follow-up round; targetId and customPatientId name the
        // patient.
        params["customCount"] = round  // 复诊轮数

        httpPost<Any>("/flup/saveOrder".toPlatform0Url(), this,
            params,
            lce = dialogState()) {
            loadChatStatus(true, targetId)
        }

    }

    fun loadChatEndInfo(targetId: String, sourceType: String = "2") {
        val params = ArrayMap<String, Any>()
        // conversationType 1 maps to chatType "1"; any other value, for example 3, maps to "2".
        val chatType = if (conversationType == 1) {
            "1"
        } else {
            "2"
        }
        params.put("chatType", chatType)
        params.put("targetId", targetId)
        params.put("sourceType", sourceType)
        // chatEndLiveData is reset to null in isHttpCallExecuted, and the body then publishes the
        // chatEnd buttons of the response, which may also be null.
        httpGet<ChatEndInfo?>("/dprs/chat_tool/doctor/query".toPlatform4Url(), this,
            params,
            lce = notStarted(),
            isHttpCallExecuted = {
                chatEndLiveData.value = null
                false
            }) {
            chatEndLiveData.value = it?.chatEnd
        }

    }

}
