/*
 * Handles /MyWallet by looking up the my_wallet address and opening the wallet screen with it.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.mvvm.app.PageInterceptor

class MyWalletHandler : SchemeHandler {
    override val path = "/MyWallet"
    override fun handle(activity: Activity, uri: Uri) {
        ProfilerUtils.getUrl("my_wallet")?.let { url ->
            ActivityUtils.getTopActivity()?.let { PageInterceptor.openWallet(it, url) }
        }
    }
}
