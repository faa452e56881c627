package com.renvitec.doctor.utils.doraemon

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.doctor.R

/**
 * 打开网络监控页面
 */
class NetMonitorKit : AbstractKit() {
    override fun onAppInit(context: Context?) {

    }

    override fun onClick(context: Context?) {
        // A null or non-activity context becomes null here, so the route is not opened.
        val act: Activity? = if (context is Activity) context else null
        act?.let {
            UrlRouter.openUrl(act, "wminner://net/net")
        }
    }

    override val icon: Int
        get() = R.mipmap.log

    override val name: Int
        get() = R.string.net_monitor

}
