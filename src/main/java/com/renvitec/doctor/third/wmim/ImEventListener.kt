/*
 * Bridges IM UI kit events into the wmim SDK layer, calling the superclass first in each override.
 * Connect and disconnect go to BaseManager's connection listener. A conversation refresh first
 * requests the total count, and ConversationRefreshCallback then applies the count and the list.
 */
package com.renvitec.doctor.third.wmim

import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.base.IMEventListener

class ImEventListener : IMEventListener() {

    override fun onConnected() {
        super.onConnected()
        BaseManager.getConnectionListener().onConnectSuccess()
    }

    override fun onDisconnected(code: Int, desc: String?) {
        super.onDisconnected(code, desc)
        BaseManager.getConnectionListener().onConnectFailed(code, desc)
    }

    override fun onRefreshConversation(conversations: MutableList<V2TIMConversation>?) {
        super.onRefreshConversation(conversations)
        BaseManager.getConversationService().getTotalCount(ConversationRefreshCallback(conversations))
    }

}
