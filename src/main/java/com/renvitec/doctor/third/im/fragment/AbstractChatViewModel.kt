/*
 * Sends the chat screen's server requests: recalling a message, fetching chat labels, refreshing
 * conversation-list entries, loading toolbar tools, checking group membership and querying notice
 * status. Each request builds a small parameter map, resolves a platform URL and goes through
 * httpGet or httpPost with this view model as owner. Results return to callers in one of three
 * ways: through caller callbacks, through the pluginResult LiveData, or by writing to
 * ConversationListStorage and then posting an EventBus event. Set conversationType before calling
 * refreshConversationInfo or refreshPluginNew, because both read the chat type from it instead of
 * taking it as an argument.
 */
package com.renvitec.doctor.third.im.fragment

import android.app.Application
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType
import com.ixsavan.wemay.lib.wmim_sdk.type.SdkType
import com.ixsavan.wemay.lib.wmim_sdk.type.annotation.ConversationTypeDef
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.models.entity.ChatEndInfo
import com.renvitec.doctor.models.entity.ChatLabelInfo
import com.renvitec.doctor.models.entity.ConversationListShowInfo
import com.renvitec.doctor.models.entity.ConversationListStorageInfo
import com.renvitec.doctor.third.wmim.WmImSDK
import com.renvitec.doctor.third.wmim.pipe.ConversationNetworkInfoThreadPipe
import com.renvitec.doctor.third.wmim.storage.ConversationListStorage
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.contentLoading
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import io.rong.eventbus.EventBus
import io.rong.imkit.model.UIMessage
import io.rong.imlib.model.Conversation

/**
 * Declared open so chat screens can subclass it; conversationType is the state several requests
 * read.
 */
open class AbstractChatViewModel(application: Application) : BaseLceViewModel(application) {
    /**
     * 1 = private chat, 3 = group chat
     */
    @ConversationTypeDef
    var conversationType = ChatType.PRIVATE

    private val pluginResult = MutableLiveData<Pair<InputMethod, ChatEndInfo?>>()
    /**
     * Returns the mutable holder itself, so callers can observe it and also write to it.
     */
    fun getPluginResult() = pluginResult

    /**
     * 撤回消息
     */
    fun recallMessage(uiMessage: UIMessage) {
        // The capacity of 5 matches the five entries put below.
        val params = HashMap<String, String>(5)
        params["msgId"] = uiMessage.message.uId.toString()
        params["operateId"] = WmImSDK.getCurrentUserId2()
        params["targetId"] = uiMessage.targetId
        params["imType"] = "1"
        // Any type other than PRIVATE, such as GROUP, is sent as "2".
        params["chatType"] = if (Conversation.ConversationType.PRIVATE != uiMessage.conversationType) {
            "2"
        } else {
            "1"
        }
        val url = "imcenter/msg/operate/recall".toPlatform4Url()
        // No result handler is given, so the response never reaches the caller.
        httpPost<Any>(url, this, params)
    }

    /**
     * 刷新聊天中的标签
     */
    fun refreshChatLabel(targetId: String, type: Conversation.ConversationType, success: (ChatLabelInfo) -> Unit) {
        val params = ArrayMap<String, String>(2).apply {
            put("targetId", targetId)
            // Same mapping as in recallMessage: PRIVATE gives "1" and every other type gives "2".
            put("chatType", if (Conversation.ConversationType.PRIVATE == type) "1" else "2")
        }
        val url = "/dprs/order/message/getLabel".toPlatform4Url()
        httpGet<ChatLabelInfo>(url, this, params,
                onDataBack = AbstractChatViewModelRefreshChatLabelClosure(success))
    }

    /**
     * 刷新会话列表中的会话信息
     */
    fun refreshConversationInfo(targetId: String) {
        val url = "dprs/team_advice_group/batchFillup".toPlatform4Url()
        // Exactly one list carries targetId: a GROUP conversation puts it in groupIds and a
        // PRIVATE one in targetIds. For any other type, both lists are sent empty.
        val continueType = if (conversationType == ChatType.GROUP) listOf(targetId) else emptyList()
        val finishType = if (conversationType == ChatType.PRIVATE) listOf(targetId) else emptyList()
        val params = hashMapOf("groupIds" to continueType, "targetIds" to finishType)
        httpPost<ConversationListShowInfo>(url, this,
                params,
                lce = contentLoading()) { result ->
            // 更新会话列表数据
            result?.groupIdWithHub?.forEach { tempInfo ->
                with(tempInfo.toStorageInfo()) {
                    // Storage is updated before the event is posted, and group entries are keyed
                    // by groupId.
                    ConversationListStorage.getInstance().removeConversation(groupId, ChatType.GROUP, this)
                    EventBus.getDefault().post(ConversationEvents.StorageInfoEvent.obtain(this))
                }
            }
            // 更新会话列表数据
            result?.targetIdWithHub?.forEach { tempInfo ->
                with(tempInfo.toStorageInfo()) {
                    // Private entries are keyed by targetId instead; this.targetId is the
                    // converted record's field, not the method argument.
                    ConversationListStorage.getInstance().removeConversation(this.targetId, ChatType.PRIVATE, this)
                    EventBus.getDefault().post(ConversationEvents.StorageInfoEvent.obtain(this))
                }
            }
        }
    }

    /**
     * Copies one server entry into a new storage record and reads no existing record.
     */
    private fun ConversationListShowInfo.ConversationTempInfo.toStorageInfo(): ConversationListStorageInfo {
        val item = ConversationListStorageInfo()
        item.targetId = targetId
        item.groupId = groupId
        item.title = sessionTitle
        item.url = avatar
        item.followed = followed
        // The stamp comes from the device clock at conversion time, not from the server.
        item.stamp = System.currentTimeMillis()
        ConversationNetworkInfoThreadPipe.applyLabels(tags, item)
        // Tags are split by tagType into lists of ids. When tags is null, both lists become empty
        // rather than null.
        item.institutionTag = tags?.filter { it.tagType == "3" }
                ?.map { it.tagId } ?: ArrayList()
        item.businessTag = tags?.filter { it.tagType == "2" }
                ?.map { it.tagId } ?: ArrayList()
        return item
    }

    /**
     * 刷新工具栏数据
     */
    fun refreshPlugin(chatType: String, targetId: String, sourceType: String = "2", callBack: (HttpInfo) -> Unit) {
        // chatType is sent as given here, while refreshPluginNew derives it from conversationType.
        val params = ArrayMap<String, String>().apply {
            put("chatType", chatType)
            put("targetId", targetId)
            put("sourceType", sourceType)
        }
        val url = "/dprs/chat_tool/doctor/query".toPlatform4Url()
        httpGet<Any>(url, this,
                params,
                isHttpCallExecuted = AbstractChatViewModelRefreshPluginClosure(callBack))
    }

    // 刷新工具栏数据，结果写入 pluginResult
    fun refreshPluginNew(targetId: String, sourceType: String = "2",
                         refreshPluginCallBack: WidgetCallbacks.ObjectCallback?,
                         inputMethod: InputMethod) {
        val params = ArrayMap<String, String>().apply {
            // Reads the property, so a GROUP conversation sends "2" and only PRIVATE sends "1".
            put("chatType", if (conversationType == ChatType.PRIVATE) "1" else "2")
            put("targetId", targetId)
            put("sourceType", sourceType)
        }
        val url = "/dprs/chat_tool/doctor/query".toPlatform4Url()
        val lce = notStarted()
        val callbackHandler = AbstractChatViewModelRefreshPluginNewClosure(refreshPluginCallBack)
        httpGet<ChatEndInfo>(url, this,
                params,
                lce = lce,
                isHttpCallExecuted = callbackHandler){
            // Uses setValue, which LiveData allows only on the main thread; each response replaces
            // the previous pair.
            pluginResult.value = Pair(inputMethod,it)
        }
    }

    /**
     * 检查群成员
     */
    fun checkMember(targetId: String) {
        val url = "imcenter/group/check_member".toPlatform4Url()
        // The user id comes from the TIM SDK manager, not from WmImSDK as in recallMessage.
        val params = hashMapOf("groupId" to targetId, "userId" to BaseManager.getInstance().getUserId(SdkType.TIM))
        // The success lambda is empty, so the response body is ignored.
        httpGet<Any>(url, this, params, lce = contentLoading())
        {    }
    }
    /**
     * 同步通知状态
     * @param targetId 会话ID
     * @param conversationType 会话类型
     * @param callBack 接口返回回调
     */
    fun syncNoticeStatus(targetId: String, @ConversationTypeDef conversationType: Int,
                         callBack: WidgetCallbacks.ValueCallback2<Boolean>? = null) {
        val url = "imcenter/msg/operate/notice/query".toPlatform4Url()
        // The conversationType parameter shadows the property; the handler receives the argument,
        // not the property.
        val params = hashMapOf("imUserId" to BaseManager.getInstance().getUserId(SdkType.TIM), "targetId" to targetId)
        val lce = contentLoading()
        val callbackHandler = AbstractChatViewModelSyncNoticeStatusClosure(callBack, targetId, conversationType)
        httpPost<Any>(url, this, params, lce = lce, onDataBack = callbackHandler)
    }
}
