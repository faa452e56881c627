/*
 * Loads and changes the state of a chat consultation room, keyed by an order or relation id,
 * through platform HTTP endpoints. Each public method builds its request, hands it to httpGet or
 * httpPost with this view model as the job store, and writes the decoded result into its own
 * MutableLiveData. Every private backing field is exposed through a public property that refers to
 * the same object, so observers of that property see each write. The methods share no other state
 * and none depends on another being called first.
 */
package com.renvitec.doctor.mvvm.vm.tim

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.doctor.mvvm.model.imagefill.ConsultRoundInfo
import com.renvitec.doctor.mvvm.model.imagefill.SupplementConfigData
import com.renvitec.doctor.mvvm.model.imagefill.SupplementSubmitData
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost

class TimRoomVm(application: Application) : BaseLceViewModel(application) {
    /**
     * Each var is read once, when its public property below is initialised, so that property keeps
     * whatever object this field held at construction.
     */
    private var _roomConfigData = MutableLiveData<SupplementConfigData>()
    private var _preIllSubmitted = MutableLiveData<Boolean>()
    private var _preIllData = MutableLiveData<SupplementSubmitData>()
    private var _addRoundSuccess = MutableLiveData<Boolean>()
    private var _roundInfoData = MutableLiveData<ConsultRoundInfo>()
    private var _mockMsgSuccess = MutableLiveData<Boolean>()
    //配置信息
    val roomConfigLive: MutableLiveData<SupplementConfigData> = _roomConfigData
    //预问诊提交
    val preIllSubmitLive: MutableLiveData<Boolean> = _preIllSubmitted
    //mock信息
    val mockMsgLive: MutableLiveData<Boolean> = _mockMsgSuccess
    //预问诊信息
    val preIllLive: MutableLiveData<SupplementSubmitData> = _preIllData
    //加轮
    val addRoundLive: MutableLiveData<Boolean> = _addRoundSuccess
    //轮次信息
    val roundInfoLive: MutableLiveData<ConsultRoundInfo> = _roundInfoData


    /**
     * 查询单轮信息
     */
    fun queryRoundInfo(orderID: String) {
        // The caller's order id travels under the key relationId, which every request here except
        // the message mock also uses.
        val params = ArrayMap<String, Any>()
        params["relationId"] = orderID
        // Only onDataBack is given, so roundInfoLive changes only when that callback delivers a
        // response.
        httpGet<ConsultRoundInfo>(
                url = "/api/saas/media/im/im_round/get_round".toPlatform2Url(),
                jobStore = this,
                params = params,
                onDataBack = {
                    _roundInfoData.value = it
                }
        )
    }

    /**
     * 查询预问诊的id
     * @param messageId 消息id
     * @param orderID 关联id
     */
    fun queryPreIllByID(messageId: String, orderID: String) {
        // Both ids go in as query parameters, so the lookup is scoped to one message within one
        // relation.
        val params = ArrayMap<String, Any>()
        params["messageId"] = messageId
        params["relationId"] = orderID
        httpGet<SupplementSubmitData>(
                url = "/api/saas/media/im/customCard/preAskQuery".toPlatform2Url(),
                jobStore = this,
                params = params,
                onDataBack = {
                    _preIllData.value = it
                }
        )
    }


    /**
     * 加轮
     * @param orderID 关联id
     * @param times 加轮次数
     * @param isOpenTalk 是否开启通话
     */
    fun addRound(orderID: String, times: Int, isOpenTalk: Boolean) {
        val params = ArrayMap<String, Any>()
        params["relationId"] = orderID
        // The value of times is sent as round; for example, times = 2 sends round = 2.
        params["round"] = times
        // The response type is nullable so that an empty body can reach the callback rather than
        // be assumed non-null.
        httpPost<Boolean?>(
                url = "/api/saas/media/im/add_round".toPlatform2Url(),
                jobStore = this,
                json = params,
                onDataBack = {
                    if (it == null) {
                        // A null result becomes false, so addRoundLive only ever receives true or
                        // false, never null.
                        _addRoundSuccess.value = false
                    } else {
                        _addRoundSuccess.value = it
                    }
                }
        )
    }

    /**
     * 房间配置信息
     */
    fun getRoomConfig(orderID: String) {
        val params = ArrayMap<String, Any>()
        params["relationId"] = orderID
        // Because the type is nullable, a null result is written unchanged and observers of
        // roomConfigLive must handle null.
        httpGet<SupplementConfigData?>(
                url = "/api/saas/media/im/imRelationInfo".toPlatform2Url(),
                jobStore = this,
                params = params,
                onDataBack = {
                    _roomConfigData.value = it
                }
        )
    }

    /**
     * mock信息
     * @param msgType 卡片类型
     */
    fun mockAllMsg(orderID: String, msgType: String, userType: Int, lookLevel: Int) {
        //mock消息
        val params = ArrayMap<String, Any>()
        // Unlike the other requests, this one sends the id under orderId.
        params["orderId"] = orderID
        params["cardType"] = msgType
        params["userType"] = userType
        params["lookLevel"]=lookLevel
        // The icon and both page links are fixed in code, so every call sends the same three
        // values whatever the arguments are.
        params["icon"]="https://cdn.app.example/images/8ac7c1fac21cfea3ed0e683349c8cdfe_100x100.png"
        params["patientUrl"]="https://m.baidu.com"
        params["doctorUrl"]="https://m.baidu.com"
        // 该接口地址不经过平台地址转换
        httpPost<Boolean>(
                url = "/api/saas/media/im/send_defined_message",
                jobStore = this,
                json = params,
                onDataBack = {
                    _mockMsgSuccess.value = it
                }
        )
    }

    /**
     * 提交预问诊信息
     * @param data 预问诊数据模型
     */
    fun submitPreIllInfo(data: SupplementSubmitData?) {
        // The caller's object, possibly null, is used directly as the JSON body without a
        // parameter map.
        httpPost<Boolean>(
                url = "/api/saas/media/im/customCard/preAskToPatient".toPlatform2Url(),
                jobStore = this,
                json = data,
                onDataBack = {
                    _preIllSubmitted.value = it
                }
        )
    }
}
