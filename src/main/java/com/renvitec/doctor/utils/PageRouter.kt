/*
 * Dispatches a page name to an action on the given activity and returns true only when that page
 * is handled. A destroyed or finishing activity fails first with an error toast, and unknown names
 * return false.
 */
package com.renvitec.doctor.utils

import android.app.Activity
import android.text.TextUtils
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.frame.toast.ToastHelper

/**
 * 页面 Router
 */
object PageRouter {

    /**
     * 根据参数进行路由
     * @param  page  页面名称
     * @param  params  页面参数
     */
    fun route(top: Activity, page: String, params: Map<String, Any?>?): Boolean {

        if (top.isDestroyed || top.isFinishing) {
            ToastHelper.showError("上下文Activity已销毁，无法路由!!")
            return false
        }

        when (page) {
            "patientTagEdit" -> {
                return true
            }
            "native/goWebView" -> {
                val url=params?.get("mUrl")
                val title = params?.get("title")
                // A null params map, a missing "mUrl" entry or an empty string all end here with a
                // toast and false.
                if (TextUtils.isEmpty(url?.toString())) {
                    ToastHelper.showDefault("地址为空!")
                    return false
                } else {
                    PageInterceptor.openWebPage(top,title?.toString(),url.toString(),0)
                }
                return true
            }
        }

        return false
    }

}
