package com.renvitec.doctor.scheme

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.net_ui.MonitorMainActivity

/** wminner://net/net: the network inspector's list (NetMonitorKit and the inspector's own shortcut open it). */
class NetMonitorHandler : SchemeHandler {
    /**
     * Only this path is matched. handle ignores the rest of the uri.
     */
    override val path = "/net"
    override fun handle(activity: Activity, uri: Uri) {
        // This starts from the given activity, so no new-task flag is needed.
        activity.startActivity(Intent(activity, MonitorMainActivity::class.java))
    }
}
