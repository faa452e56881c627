/*
 * Routes the /GeneralWeb path to the web launcher, taking the page address and the header type
 * from the urlString and webHeaderType query parameters.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.renvitec.base.router.WebLauncher
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.frame.toast.showError

class GeneralWebHandler : SchemeHandler {
    override val path = "/GeneralWeb"
    override fun handle(activity: Activity, uri: Uri) {
        val urlString = uri.getQueryParameter("urlString")
        val webHeaderType = uri.getQueryParameter("webHeaderType")
        // A missing or empty urlString shows an error toast and stops here; webHeaderType may be
        // null and is passed on as is.
        if (TextUtils.isEmpty(urlString)) {
            showError("url为空，打开页面失败")
            return
        }
        WebLauncher.open(urlString, webHeaderType)
    }
}
