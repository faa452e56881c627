package com.renvitec.doctor.third.wmim

import com.renvitec.base.global.GlobalConstants
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.LoginSession
import com.renvitec.doctor.models.entity.TXTokenInfo
import com.renvitec.doctor.third.tim.TimSdkManager
import com.renvitec.tools.log.XLog

object WmImSDKLoginClosure2: (TXTokenInfo) -> Unit {
        /**
         * Sets the SDK up for the signature's SDKAppID when the start had another (or none), stores a
         * logged-in session built from the user signature and account id, then starts the TIM login.
         */
        fun applyTokenInfo(data: TXTokenInfo) {
                XLog.d("TAG", "获取 腾讯 SDK 登录 token 相关信息： $data")
                // the SDK is set up for the SDKAppID the signature was issued for
                if (data.sdkAppId > 0 && data.sdkAppId != TimSdkManager.getSdkType()) {
                        GlobalConstants.imSdkAppIdBackup = data.sdkAppId
                        WmImLoader.reinitSdk(BaseApplication.instance)
                }
                BaseApplication.userProfile =
                    LoginSession(true, data.userSig, data.accountId)
                TimSdkManager.login(null)
        }

        override fun invoke(data: TXTokenInfo) {
                applyTokenInfo(data)
        }

}
