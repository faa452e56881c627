/*
 * Opens the chat room for a video chat info. An activity context starts it through
 * TimActivity.start. Any other context builds the intent itself, carrying the info as the
 * "chatInfo" extra.
 */
package com.renvitec.doctor.framework

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.renvitec.doctor.models.entity.VideoChatInfo
import com.renvitec.doctor.third.video.TimActivity

/**
 * Opens the inquiry (video consult) chat room a push invite links to.
 */
object InquiryLinkHandler {

    @JvmStatic
    fun openInquiryRoom(context: Context, chatInfo: VideoChatInfo) {
        if (context is Activity) {
            TimActivity.start(context, chatInfo)
        } else {
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(
                Intent(context, TimActivity::class.java)
                    .putExtra("chatInfo", chatInfo)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
