/*
 * Handles tel links by opening the dialer with the number filled in through ACTION_DIAL, which
 * does not place the call itself.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvitec.base.router.handler.ActionHandler

class TelHandler : ActionHandler {
    override val scheme = "tel"
    override fun handle(activity: Activity, uri: Uri) {
        // Dialer expects "tel:" without slashes
        val url = uri.toString().replace("tel://", "tel:")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
