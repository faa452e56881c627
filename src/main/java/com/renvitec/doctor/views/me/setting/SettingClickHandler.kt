/*
 * Click handlers for the settings page, each taking the clicked View and using its context. One
 * opens the app's store listing, two open the privacy policy and user agreement pages through
 * PageInterceptor, and one closes the current activity.
 */
package com.renvitec.doctor.views.me.setting

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.renvitec.base.util.DeviceUtil
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.mvvm.app.App
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.frame.toast.ToastHelper
import android.app.Activity

class SettingClickHandler {

    //编写点击时间处理方法
    fun onClickRate(view: View) {
        XLog2.debug("onClickScore")

        try {
            val context = view.context
            // The market scheme with this app's package name asks whichever store handles the URI
            // to show this app's listing.
            val uri: Uri = Uri.parse("market://details?id=" + context.packageName) // 跳转到应用市场
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the start work even when the view's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val mUmengChanel = DeviceUtil.getMetaData(App.getContext(), "UMENG_CHANNEL")
            // When the channel metadata equals the literal shown, the intent is restricted to one
            // store package. An empty or different channel leaves the choice of handler to the
            // system.
            if (!TextUtils.isEmpty(mUmengChanel) && "huawei" == mUmengChanel) {
                intent.setPackage("com.huawei.appmarket")
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception from building or starting the intent lands here, such as no app
            // handling the URI, and shows the toast instead.
            ToastHelper.showDefault("暂未安装应用市场类软件!")
        }

    }

    /**
     * 隐私政策
     */
    fun onClickPrivacyPolicy(view: View) {
        XLog2.debug("onClickPrivatePolicy")

        PageInterceptor.openUserPrivacy(view.context)
    }

    fun onClickClose(view: View) {
        XLog2.debug("onClickPrivatePolicy")
        // Finishes the view's own Activity when the context is one; otherwise it falls back to
        // ActivityStack's top activity and does nothing if that is null.
        if (view.context is Activity) {
            (view.context as Activity).finish()
        } else {
            val activity = ActivityStack.getInstance().topActivity
            activity?.finish()
        }

    }

    /**
     * 用户协议
     */
    fun onClickUserAgreement(view: View) {
        XLog2.debug("U  onUserAgreement me !!!")
        PageInterceptor.openUserAgreement(view.context)
    }
}
