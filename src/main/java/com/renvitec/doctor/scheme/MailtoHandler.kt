/*
 * Handles mailto links by passing the whole URI to an ACTION_SENDTO intent, so a mail app composes
 * the message.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvitec.base.router.handler.ActionHandler

class MailtoHandler : ActionHandler {
    override val scheme = "mailto"
    override fun handle(activity: Activity, uri: Uri) {
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        // Starts in a new task; the assignment replaces any other flags on the intent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
