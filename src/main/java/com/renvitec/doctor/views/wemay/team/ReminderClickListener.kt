/*
 * Dialog click handler that forwards the user's choice to the activity: it either applies the chat
 * status or asks for a custom follow-up duration.
 */
package com.renvitec.doctor.views.wemay.team

import android.content.DialogInterface
import android.view.View
import com.renvitec.ui.customdialog.base.OnClickListener

class ReminderClickListener internal constructor(private val checkFollowUp: Boolean, private val activity: TeamChatTXActivity,
                            private val statusText: String) : OnClickListener {
    override fun onClick(dialog: DialogInterface, view: View) {
        if (checkFollowUp) {
            activity.getChatStateInfo()?.apply {
                if (diyFollowUpInterval) {
                    activity.confirmCustomDuration()
                    // Returning here skips applyChatStatus, so no status is applied until a
                    // duration is confirmed.
                    return
                }
            }
        }
        activity.applyChatStatus(checkFollowUp, statusText)
    }

}
