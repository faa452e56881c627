/*
 * Adds a DoraemonKit entry that opens FeedBackActivityImpl from a BaseActivity or AppActivity. The
 * launch carries the caller's simple class name, the page URL when the caller implements
 * ITopWebActivityMonitor, and a fixed colorfulEggCode extra.
 */
package com.renvitec.doctor.utils.doraemon

import android.content.Context
import android.content.Intent
import android.util.Log
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.AppActivity
import com.renvitec.doctor.mvvm.v.feedback.FeedBackActivityImpl
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.feedback.ITopWebActivityMonitor

/**
 * @description: 用于获取面向用户的h5 container 信息
 *
 */

class WebUrlKit : AbstractKit() {


    override fun onAppInit(context: Context?) {
        Log.d("WebUrlKit", "EnvSwitchKit has added succ")
    }

    override fun onClick(context: Context?) {
        // Any other context, including null, gets an error toast instead of a launch.
        if (context is BaseActivity || context is AppActivity) {
            val intent = Intent().apply {
                putExtra("nativeUrl", context.javaClass.simpleName)
                if (context is ITopWebActivityMonitor) {
                    // The h5Url extra is added only for monitor activities, so the receiving
                    // screen can find it absent.
                    putExtra("h5Url", context.url(context))
                }
                putExtra("colorfulEggCode", "88888")
                this.setClass(context, FeedBackActivityImpl::class.java)
            }
            context.startActivity(intent)
        } else {
            ToastHelper.showError("上下文环境非activity对象，无法获取web容器信息")
        }
    }

    override val icon: Int
        get() = R.mipmap.ic_copy_link

    override val name: Int
        get() = R.string.didi_kit_top_web_info
}
