/*
 * Handles the /MessageList scheme path. It always runs the callback, and it also starts
 * EmptyActivity with "action_nothing" whenever the app is not in the foreground.
 */
package com.renvitec.doctor.views.home

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.doctor.views.EmptyActivity

class MessageListRoute(val callBack: () -> Unit) : SchemeHandler {
    companion object {
        const val PATH = "/MessageList"
    }

    override fun handle(activity: Activity, uri: Uri) {
        callBack.invoke()
        if (!AppUtils.isAppForeground()) {
            EmptyActivity.start(activity, "action_nothing")
        }
    }

    override val path = PATH


}
