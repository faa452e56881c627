package com.renvitec.doctor.utils

import android.content.Context

import com.renvitec.doctor.R
import com.renvitec.frame.toast.ToastHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Opens a WeChat mini program through the WeChat open SDK, showing a toast when WeChat is missing
 * or registration fails.
 */
object MiniProgramLauncher {
    /**
     * 跳转到微信小程序。
     *
     * @param context 上下文
     * @param originalId 小程序原始 ID
     * @param openPath 小程序打开路径
     * @param environment 小程序环境，0 - 正式版，1 - 开发版，2 - 体验版
     */
    fun openMiniProgram(context: Context?,
                        originalId: String?,
                        openPath: String = "",
                        environment: String = "0") {
        // A blank originalId cannot target a mini program, so nothing happens and no message is
        // shown.
        if (null == context || originalId.isNullOrBlank()) {
            return
        }

        // 微信应用 ID
        val appId = context.resources.getString(R.string.social_wechat_appId)
        // 微信 API 对象
        val iwxApi = WXAPIFactory.createWXAPI(context, appId)
        if (!iwxApi.isWXAppInstalled) {
            ToastHelper.showDefault("没有找到“微信”，请先安装")
            return
        }

        // 注册微信应用到微信
        if (!iwxApi.registerApp(appId)) {
            ToastHelper.showDefault("应用注册到微信失败")
            return
        }

        // 跳转到微信小程序请求参数
        val req = WXLaunchMiniProgram.Req()
        // 小程序原始 ID
        req.userName = originalId
        // 拉起的小程序的 path
        req.path = openPath
        // 拉起小程序的类型
        //    0 - 正式版
        //    1 - 开发版
        //    2 - 体验版
        req.miniprogramType = when (environment) {
            "1" -> 1
            "2" -> 2
            else -> 0
        }
        // 发送调用
        iwxApi.sendReq(req)
    }
}
