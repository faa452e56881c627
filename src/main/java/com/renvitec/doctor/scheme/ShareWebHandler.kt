/*
 * Handles /ShareWeb by opening the configured app_share address through the web launcher, with
 * 邀请有礼 as the second argument. It does this only when the multi_product_open_share_functions flag
 * is true.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.renvitec.base.router.WebLauncher
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.R
import com.renvitec.frame.toast.showWarning

class ShareWebHandler : SchemeHandler {
    override val path = "/ShareWeb"
    override fun handle(activity: Activity, uri: Uri) {
        // When the flag is false, the user sees a not-yet-available warning and nothing opens.
        if (!Utils.getApp().getResources().getBoolean(R.bool.multi_product_open_share_functions)) {
            showWarning("功能暂未开放")
            return
        }
        val rawUrl = ProfilerUtils.getUrl("app_share")
        // A missing app_share address ends the request without any message.
        if (rawUrl == null) return
        WebLauncher.open(rawUrl, "邀请有礼")
    }
}
