/*
 * Parses a BusinessMsg's content into a SilentMsgEntity and routes on its name, compared
 * case-insensitively. Video commands, conversation-tag sync, tip info, group shielding and helper
 * info each have a branch; any other name goes to a generic command path. The results go to local
 * conversation storage, shared preferences, the IM SDK or EventBus posts. The sync, shield, helper
 * and fallback branches catch exceptions, but the first parse and the video branch do not.
 */
package com.renvitec.doctor.third.push

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType
import com.renvitec.base.dao.UserSession
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.SpHelper
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.models.entity.CmdConversationTagInfo
import com.renvitec.doctor.models.entity.GroupDisturbData
import com.renvitec.doctor.models.entity.MessageTabHelpInfo
import com.renvitec.doctor.third.im.ImCommandHandler
import com.renvitec.doctor.third.im.ImHelpInfoManager
import com.renvitec.doctor.third.wmim.WmImSDK
import com.renvitec.doctor.third.wmim.pipe.ConversationNetworkInfoThreadPipe
import com.renvitec.doctor.third.wmim.storage.ConversationListStorage
import com.renvitec.doctor.utils.AuthenticationDialogUtil
import com.renvitec.doctor.widget.ConversationEvents
import com.tencent.qcloud.tim.uikit.entity.VideoCommand
import io.rong.eventbus.EventBus

object SilentMsgDispatcher {

    fun dispatch(businessMsg: BusinessMsg) {
        // Content that parses to null ends dispatch with nothing done.
        val msgEntity = JsonUtils2.toObj(businessMsg.content, SilentMsgEntity::class.java) as SilentMsgEntity?

        if (msgEntity == null){
            return
        }


        val msgData = msgEntity.data
        val msgName = msgEntity.name
        // A video message with empty data is ignored.
        if ("RCD:video".equals(msgName, true)) {
            if (!TextUtils.isEmpty(msgData)) {
                // Data that parses to null leaves the message unhandled.
                val result = JsonUtils2.toObj(msgData, VideoCommand::class.java) as VideoCommand? ?: return
                ImCommandHandler.sendVideoCommand(businessMsg, result)
            }
        }else if("Cmd:ChatLabel".equals(msgEntity.name, true)){
            // 标签命令消息不做处理
        }else if ("syncImSessionTag".equals(msgEntity.name, true)){

            // Stays null if parsing fails, and the sync is then skipped.
            var sync_imsession_msg :CmdConversationTagInfo? = null
            try {
                val convertResult = JsonUtils2.toObj(msgData, CmdConversationTagInfo::class.java) as CmdConversationTagInfo?
                sync_imsession_msg = convertResult
            } catch (e: Exception) {e.printStackTrace() }
            if (sync_imsession_msg != null) {
                // A targetType of "1" selects a private conversation; any other value, null
                // included, selects a group.
                val info = ConversationListStorage.getInstance().getConversation(sync_imsession_msg.targetId, if ("1" == sync_imsession_msg.targetType) ChatType.PRIVATE else ChatType.GROUP)
                // The update runs only if the stored stamp is not newer. With stored 100 and
                // incoming 120, it runs and the stamp becomes 120. A null incoming stamp counts as
                // 0, so a stored 5 is kept and the update is skipped. Equal stamps run the update
                // again.
                if (info != null && info.stamp <= sync_imsession_msg.stamp ?: 0L) {
                    info.stamp = sync_imsession_msg.stamp ?: 0L

                    if (!sync_imsession_msg.tagList.isNullOrEmpty()) {
                        ConversationNetworkInfoThreadPipe.applyLabels(sync_imsession_msg.tagList, info)
                    }

                    // Tags of type "3" become institutionTag and, below, type "2" become
                    // businessTag. A null tagList leaves both as empty lists, which clears them.
                    var tmpEList = sync_imsession_msg.tagList?.let {
                            val list =  it!!.filter { "3" == it.tagType }
                            val elist =list.map { it.tagId }
                            elist
                    }
                    ?: ArrayList()
                    info.institutionTag = tmpEList as ArrayList<String>?

                    tmpEList = sync_imsession_msg.tagList?.let {
                            val list =  it!!.filter { "2" == it.tagType }
                            val elist =list.map { it.tagId }
                            elist
                    }
                    ?:ArrayList()
                    info.businessTag = tmpEList as ArrayList<String>?


                    ConversationListStorage.getInstance().saveConversation(sync_imsession_msg.targetId, if ("1" == sync_imsession_msg.targetType) ChatType.PRIVATE else ChatType.GROUP, info)
                    // Posted after saving, so subscribers get the updated info object.
                    EventBus.getDefault().post(ConversationEvents.StorageInfoEvent.obtain(info))

                }
            }
        }else if("saas_apply_success".equals(msgName, ignoreCase = true)){
            // The data is stored as normalized text under a fixed preference key, with no JSON
            // parsing.
            val tipInfo = StringUtils.normalize(msgData)
            SpHelper.getInstance().put("share_preference_key_me_tip_info", tipInfo)
        }else if("Cmd:shieldGroup".equals(msgName, ignoreCase = true)){
            try {
                var msg = JsonUtils2.toObj(msgData, GroupDisturbData::class.java) as GroupDisturbData?
                if (null != msg){
                    val gid = msg.getGroupId()
                    val shieldIdList = msg.getShieldIdList()
                    if (!shieldIdList.isNullOrEmpty()){
                        for (st in shieldIdList){
                            // Unread is cleared only when the current user's code is in the shield
                            // list.
                            if (UserSession.userCodeText == st){
                                // 当前用户 屏蔽了 此群聊
                                WmImSDK.clearUnreadWithStatus(gid, ChatType.GROUP, 0, null)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                XLog2.error(e.message);
            }
        }else if ("institutionHelper".equals(msgEntity.name, true)) {
            try {
                val messageTabHelpInfo = JsonUtils2.toObj(msgData, MessageTabHelpInfo::class.java) as MessageTabHelpInfo?
                if (messageTabHelpInfo != null) {
                    ImHelpInfoManager.getInstance().setHelpInfo(messageTabHelpInfo)
                    EventBus.getDefault().post(messageTabHelpInfo)
                }
            } catch (e: Exception) {
                XLog2.error(e.message)
            }
        }else{

            var jsonResult:Map<String,String>? = null
            try {
                // Newer commands carry data that is a flat string map. With type_flag, only
                // "10001" or "10002" fetch the authentication status and other values do nothing.
                // Without type_flag, a MessageRecallEvent is posted.
                val typeToken = object : TypeToken<Map<String, String>>(){}.type
                val result =  JsonUtils2.toObj(msgData, typeToken) as Map<String,String>
                jsonResult = result
                XLog2.debug("接受到命令消息 >>> 新版本命令消息")

                if (jsonResult.containsKey("type_flag")){
                    if ("10001" == jsonResult["type_flag"] || "10002" == jsonResult["type_flag"]){
                        AuthenticationDialogUtil.fetchAuthenticationStatus()
                    }
                }else{
                    EventBus.getDefault().post(ConversationEvents.MessageRecallEvent(msgEntity.name, businessMsg.fromUserId, businessMsg.toUserId))
                }
            } catch (e: Exception) {
                // Data that is not a string map ends up here as an old-format command. So does a
                // null parse result, because the non-null cast throws. The same recall event is
                // posted.
                XLog2.debug("接收到了命令消息,旧版本的命令消息");
                EventBus.getDefault().post(ConversationEvents.MessageRecallEvent(msgEntity.name, businessMsg.fromUserId, businessMsg.toUserId));
            }

        }

    }

}
