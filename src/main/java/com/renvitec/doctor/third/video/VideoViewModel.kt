/*
 * Sends the HTTP requests behind the voice, video and consultation screens: quick replies (add,
 * list, edit, delete), room creation, room entry and exit logging, call business reports, and
 * closing a text consultation. Each method builds its parameters, turns a relative path into a
 * full URL with toPlatform2Url, creates a fresh LceState, and calls the matching httpPost,
 * httpGet, httpPut or httpDelete helper with this ViewModel. The one lambda passed to each helper
 * stores the returned HttpInfo in that method's own MutableLiveData and returns true. Screens
 * observe these fields to get results. No method depends on another, so they can be called in any
 * order.
 */
package com.renvitec.doctor.third.video

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.doctor.models.entity.PageResult
import com.renvitec.doctor.models.entity.QuickReply
import com.renvitec.doctor.models.entity.RoomData
import com.renvitec.doctor.third.im.ImCommandHandler
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpDelete
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.httpPut
import com.tencent.qcloud.tim.uikit.entity.VideoCommand
import java.util.HashMap

/**
 * @功能描述 音视频ViewModel
 */
class VideoViewModel(application: Application) : BaseLceViewModel(application) {
    /**
     * Only this result holder is val. The others are var, so reassigning one would leave observers
     * attached to the old LiveData.
     */
    val videoLogResult = MutableLiveData<HttpInfo>()
    /**
     * Filled by getRoomInfo, whose response is parsed as RoomData.
     */
    var roomInfoResult = MutableLiveData<HttpInfo>()
    /**
     * Filled by getQuickReplayList, whose response is parsed as PageResult<QuickReply>.
     */
    var quickReplyListResult = MutableLiveData<HttpInfo>()//快捷短语列表
    var addReplyResult = MutableLiveData<HttpInfo>()//添加快捷回复
    var deleteReplyResult = MutableLiveData<HttpInfo>()//删除快捷回复
    var editReplyResult = MutableLiveData<HttpInfo>()//编辑快捷回复
    /**
     * Both postVideoBusiness overloads write here, so an observer cannot tell which overload
     * produced a value.
     */
    var videoBusinessResult = MutableLiveData<HttpInfo>()//语音，视频信息接口
    var closeTalkResult = MutableLiveData<HttpInfo>()//结束图文接诊
    /**
     * 添加快捷回复
     *
     * @param content 快捷回复详情
     */
    fun addReply(content: String) {
        // The request body carries only the reply text. Any id is expected from the server.
        val hashMap = HashMap<String, Any>()
        hashMap["content"] = content
        val url = ("/api/saas/product/quick_reply/add").toPlatform2Url()
        val lceState = LceState()
        httpPost<Any>(
            url,
            this@VideoViewModel,
            hashMap,
            null,
            "file",
            null,
            false,
            null,
            lceState,
            null,
            null,
            {
                // Setting LiveData.value is only allowed on the main thread, so this assignment
                // relies on the helper running the lambda there. The same holds for every result
                // lambda below.
                addReplyResult.value = it
                true
            },
            null,
            null
        )


    }

    /**
     * 获取快捷回复列表
     *
     * @param pageNum  页码
     * @param pageSize 数量
     */
    fun getQuickReplayList(pageNum: Int, pageSize: Int) {
        val hashMap = HashMap<String, Any>()
        // Paging values are sent as strings. For example, pageNum 2 and pageSize 20 become "2" and
        // "20".
        hashMap["pageNum"] = "" + pageNum
        hashMap["pageSize"] = "" + pageSize
        val url = ("/api/saas/product/quick_reply/reply_list").toPlatform2Url()
        val lceState = LceState()
        httpGet<PageResult<QuickReply>>(
            url,
            this@VideoViewModel,
            hashMap,
            null,
            lceState,
            null,
            null,
            {
                quickReplyListResult.value = it
                true
            },
            null,
            null
        )


    }

    /**
     * 编辑快捷短语
     *
     * @param content 快捷回复详情
     * @param id      快捷回复id
     */
    fun editReply(content: String, id: String) {
        // An edit sends both the new text and the id of the reply it replaces, using PUT rather
        // than POST.
        val hashMap = HashMap<String, Any>()
        hashMap["content"] = content
        hashMap["id"] = id
        val url = ("/api/saas/product/quick_reply/edit").toPlatform2Url()
        val lceState = LceState()
        httpPut<Any>(
            url,
            this@VideoViewModel,
            hashMap,
            null,
            lceState,
            null,
            null,
            {
                editReplyResult.value = it
                true
            },
            null,
            null
        )

    }

    /**
     * 删除快捷短语
     *
     * @param id 快捷回复id
     */
    fun deleteReply(id: String) {
        // The id travels in the query string, and the body is null. For example, id "15" gives
        // /api/saas/product/quick_reply/delete?id=15 before toPlatform2Url.
        val url = ("/api/saas/product/quick_reply/delete?id=" + id).toPlatform2Url()
        val lceState = LceState()
        httpDelete<Any>(
            url,
            this@VideoViewModel,
            null,
            null,
            lceState,
            null,
            null,
            {
                deleteReplyResult.value = it
                true
            },
            null,
            null
        )

    }

    /**
     * 获取房间号
     *
     * @param userId   用户id
     * @param orderId  订单id
     * @param jsonMess json
     */
    fun getRoomInfo(userId: String?, orderId: String?, doctorName: String?, jsonMess: String?) {

        // Values may be null because every parameter is nullable. A null userId or orderId is put
        // into the map as it is.
        val hashMap = HashMap<String, Any?>()
        hashMap["userID"] = userId
        hashMap["orderId"] = orderId
        // A null or empty doctorName is replaced by the placeholder "xxx", which is sent under the
        // key roomInfo.
        val realDoctorName = if (TextUtils.isEmpty(doctorName)) "xxx" else doctorName
        hashMap["roomInfo"] = realDoctorName
        hashMap["msg"] = jsonMess
        val url = ("/api/saas/media/rooms/create_room").toPlatform2Url()
        val lceState = LceState()
        httpPost<RoomData>(
            url,
            this@VideoViewModel,
            hashMap,
            null,
            "file",
            null,
            false,
            null,
            lceState,
            null,
            null,
            {
                roomInfoResult.value = it
                true
            },
            null,
            null
        )

    }

    /**
     * 音视频房间日志记录
     *
     * @param userId    用户id
     * @param roomIdStr 房间id
     * @param orderId   订单id
     * @param type      进入或离开房间的类型
     */
    fun postVideoLog(userId: String, roomIdStr: String, orderId: String, type: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["userID"] = userId
        hashMap["roomID"] = roomIdStr
        hashMap["orderId"] = orderId
        hashMap["type"] = type
        val url = ("/api/saas/media/rooms/enter_quit_room").toPlatform2Url()
        val lceState = LceState()
        httpPost<Any>(
            url,
            this@VideoViewModel,
            hashMap,
            null,
            "file",
            null,
            false,
            null,
            lceState,
            null,
            null,
            {
                videoLogResult.value = it
                true
            },
            null,
            null
        )
        hashMap["nickName"] = ""
    }

    /**
     * 上报语音、视频业务信息
     */
    fun postVideoBusiness(videoCommand: VideoCommand?) {

        // This overload posts the VideoCommand object itself as the body, with no field mapping,
        // and the command may be null.
        val url = ("/api/saas/media/tencent/video/business").toPlatform2Url()
        val lceState = LceState()
        httpPost<Any>(
            url,
            this@VideoViewModel,
            videoCommand,
            null,
            "file",
            null,
            false,
            null,
            lceState,
            null,
            null,
            {
                videoBusinessResult.value = it
                true
            },
            null,
            null
        )


    }

    /**
     * This overload builds the body field by field for the same endpoint as the overload above.
     * doctorName is sent as both senderName and doctorName, and doctorAvatar as both avatar and
     * doctorAvatar.
     */
    fun postVideoBusiness(
        groupId: String,
        businessType: Int,
        orderId: String,
        roomId: String,
        senderId: String,
        doctorName: String,
        doctorAvatar: String,
        department: String,
        title: String
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap["groupId"] = groupId
        // businessType stays an Int here, unlike the paging values, which are converted to
        // strings.
        hashMap["businessType"] = businessType
        hashMap["orderId"] = orderId
        hashMap["roomId"] = roomId
        hashMap["avatar"] = doctorAvatar
        hashMap["senderName"] = doctorName
        hashMap["senderId"] = senderId
        // The shared ImCommandHandler.SENDER_ID identifies the sending device rather than any
        // value passed in.
        hashMap["senderDeviceId"] = ImCommandHandler.SENDER_ID
        hashMap["doctorName"] = doctorName
        hashMap["doctorAvatar"] = doctorAvatar
        hashMap["doctorSectionName"] = department
        hashMap["doctorJobTitleName"] = title
        val url = ("/api/saas/media/tencent/video/business").toPlatform2Url()
        val lceState = LceState()
        httpPost<Any>(
            url,
            this@VideoViewModel,
            hashMap,
            null,
            "file",
            null,
            false,
            null,
            lceState,
            null,
            null,
            {
                videoBusinessResult.value = it
                true
            },
            null,
            null
        )
    }

    /**
     * 结束图文接诊
     */
    fun postCloseTalk(orderId: String) {
        // Only the order id is needed to end a text consultation. The result goes to
        // closeTalkResult.
        val hashMap = HashMap<String, Any>()
        hashMap["orderId"] = orderId
        val url = ("/api/saas/consultation/order/closeTalk").toPlatform2Url()
        val lceState = LceState()
        httpPost<Any>(
            url,
            this@VideoViewModel,
            hashMap,
            null,
            "file",
            null,
            false,
            null,
            lceState,
            null,
            null,
            {
                closeTalkResult.value = it
                true
            },
            null,
            null
        )


    }
}
