/*
 * Turns conversation sync callbacks into StatusEvent posts on the default EventBus: refresh posts
 * status 0, sync start posts 1 and sync finish posts 2. Added and updated conversation lists are
 * ignored.
 */
package com.renvitec.doctor.third.wmim

import com.ixsavan.wemay.lib.wmim_sdk.callback.ConversationListener
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation
import com.renvitec.doctor.widget.ConversationEvents.StatusEvent
import io.rong.eventbus.EventBus

class ConversationEventListener : ConversationListener {

    override fun onSyncStart() {
        EventBus.getDefault().post(StatusEvent.obtain(1))
    }

    override fun onSyncFinish() {
        EventBus.getDefault().post(StatusEvent.obtain(2))
    }

    override fun onRefresh() {
        EventBus.getDefault().post(StatusEvent.obtain(0))
    }

    override fun onConversationsAdded(conversationList: List<WMConversation>?) {
    }

    override fun onConversationsUpdated(conversationList: List<WMConversation>?) {
    }

}
