/*
 * Handles /MyDiamond by fetching the configured microDrill address, filling in the current user
 * code and opening it as a web page.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.mvvm.app.PageInterceptor

class MyDiamondHandler : SchemeHandler {
    override val path = "/MyDiamond"
    override fun handle(activity: Activity, uri: Uri) {
        var url = ProfilerUtils.getUrl("microDrill")
        if (!TextUtils.isEmpty(url)) {
            // %userId is replaced only when a user code exists; for example, ?uid=%userId with
            // code 12 becomes ?uid=12. Without a code, the placeholder stays in the address.
            if (!TextUtils.isEmpty(UserSession.userCodeText)) url = url!!.replace("%userId", UserSession.userCodeText)
            PageInterceptor.openWebPage(ActivityUtils.getTopActivity(), "我的微钻", url, 0)
        }
    }
}
