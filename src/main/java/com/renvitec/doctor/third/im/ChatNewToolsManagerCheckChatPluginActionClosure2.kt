/*
 * Turns a loaded ChatPluginActionInfo into a call to ChatNewToolsManager.startChatTools. That call
 * combines the activity, button code and view model captured at construction with the manager's
 * current conversation type and target id.
 */
package com.renvitec.doctor.third.im

import com.renvitec.doctor.models.entity.ChatPluginActionInfo
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.viewmodel.BaseLceViewModel

/**
 * 插件动作信息加载完成后打开对应工具
 */
internal class ChatNewToolsManagerCheckChatPluginActionClosure2(
    private val activity: BaseLceActivity<*, *>,
    private val buttonCode: String,
    private val mViewModel: BaseLceViewModel
) : (ChatPluginActionInfo) -> Unit {

    fun onPluginActionLoaded(actionInfo: ChatPluginActionInfo) {
     ChatNewToolsManager.startChatTools(
        activity, buttonCode, actionInfo, ChatNewToolsManager.conversationType,
        ChatNewToolsManager.targetId, mViewModel
    )
    }

    override fun invoke(p1: ChatPluginActionInfo) {
       return onPluginActionLoaded(p1)
    }
}
