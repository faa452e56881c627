package com.renvitec.doctor.third.im.fragment

import com.renvitec.doctor.models.entity.ChatPluginInfo

/**
 * Type check for the plugin GET. It only casts and discards the result.
 */
class AbstractChatViewModelRefreshPluginInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // fails when the response data is not a ChatPluginInfo
        data as ChatPluginInfo
    }
}
