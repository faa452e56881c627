/*
 * Handles this build's internal scheme, whose name is wminner followed by the channel source
 * number string resource. Only the /goweb path is served, and it is compared case-insensitively.
 * Its urlString parameter is URL-decoded as UTF-8 and opened through the web launcher with the
 * optional webHeaderType. Every other path shows an error toast asking the user to upgrade.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.renvitec.base.router.WebLauncher
import com.renvitec.base.router.handler.ActionHandler
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.toast.showError
import java.net.URLDecoder

class MultiAppSchemeHandler : ActionHandler {
    // Scheme carries the channel source number of this build
    override val scheme: String
        get() = "wminner" + Utils.getApp().getString(R.string.x_channel_source_number)
    override fun handle(activity: Activity, uri: Uri) {
        XLog2.debugWithTag("MultiAppStandardScheme", "getScheme()=" + scheme + "| 我已接受到，并开始处理路由的逻辑")
        // A null path becomes empty and falls to the unsupported branch; for example, /GoWeb
        // lowercases to /goweb and matches.
        val action = if (uri.path != null) uri.path!!.lowercase() else ""
        XLog2.debugWithTag(
            "MultiAppStandardScheme",
            "协议 $scheme,host ${uri.host},path:${uri.path}"
        )
        if ("/goweb" == action) {
            var finalUrl: String? = null
            try {
                finalUrl = URLDecoder.decode(
                    uri.getQueryParameter("urlString") ?: "", "utf-8"
                )
            } catch (e: java.lang.Exception) {
                // A decoding failure leaves finalUrl null, so the empty check below reports it.
                e.printStackTrace()
            }
            val webHeaderType = uri.getQueryParameter("webHeaderType")
            if (TextUtils.isEmpty(finalUrl)) {
                showError("url为空，打开页面失败")
                return
            }
            XLog2.debug("url=$finalUrl ; webHeaderType=$webHeaderType")
            WebLauncher.open(finalUrl, webHeaderType)
        } else {
            ToastHelper.showError(uri.toString() + " 不支持的连接，请升级APP！")
        }
    }
}
