/*
 * Handles the /ConsultService path by opening the service conversation screen with the fixed
 * arguments false and 1, ignoring the URI's contents.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.doctor.views.me.sevice.ServiceConversationActivity

class ConsultServiceHandler : SchemeHandler {
    override val path = "/ConsultService"
    override fun handle(activity: Activity, uri: Uri) {
        ServiceConversationActivity.start(activity, false, 1)
    }
}
