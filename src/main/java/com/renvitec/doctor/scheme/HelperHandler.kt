/*
 * Handles the /Helper path by looking up the configured user_helper address and opening it as a
 * web page over the current top activity.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.mvvm.app.PageInterceptor

class HelperHandler : SchemeHandler {
    override val path = "/Helper"
    override fun handle(activity: Activity, uri: Uri) {
        // If no address is configured for user_helper, nothing opens.
        ProfilerUtils.getUrl("user_helper")?.let { url ->
            PageInterceptor.openWebPage(ActivityUtils.getTopActivity(), "帮助与反馈", url, 0)
        }
    }
}
