/*
 * Handles /MyOrder by opening the configured my_orderlist address as a web page with an empty
 * title over the top activity.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.dao.UserSession
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.mvvm.app.PageInterceptor

class MyOrderHandler : SchemeHandler {
    override val path = "/MyOrder"
    override fun handle(activity: Activity, uri: Uri) {
        val url = ProfilerUtils.getUrl("my_orderlist")
        if (!TextUtils.isEmpty(url)) {
            // %doctorUserId is always replaced with the session user code; for example,
            // id=%doctorUserId with code 12 becomes id=12. An empty or missing address opens
            // nothing.
            PageInterceptor.openWebPage(ActivityUtils.getTopActivity(), "", url!!.replace("%doctorUserId", UserSession.userCodeText), 0)
        }
    }
}
