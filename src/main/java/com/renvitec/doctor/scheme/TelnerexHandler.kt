/*
 * Handles telnerex links by viewing the URI directly and falls back to an app store details page
 * when that launch throws.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvitec.base.router.handler.ActionHandler
import com.renvitec.base.util.XLog2

class TelnerexHandler : ActionHandler {
    override val scheme = "telnerex"
    override fun handle(activity: Activity, uri: Uri) {
        try {
            // No new-task flag is set, so both this launch and the fallback run in the calling
            // activity's task.
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            XLog2.error(e.message)
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
        }
    }
}
