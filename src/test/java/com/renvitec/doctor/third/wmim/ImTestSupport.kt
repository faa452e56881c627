package com.renvitec.doctor.third.wmim

import backend.ImRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.base.global.GlobalConstants
import com.renvitec.doctor.task.startup.PictureSelectInitTask
import com.renvitec.doctor.task.startup.WmImInitTask
import com.tencent.imsdk.v2.V2TIMManager

/** Starts the IM as the app's start-up tasks do (after consent), and logs the signed-in doctor in. */
object ImTestSupport {

    fun startIm() {
        BaseTestSupport.pointAppAtBackend()
        // the deployment's SDKAppID: the one the stand-in's imcenter signs for
        GlobalConstants.imSdkAppIdBackup = ImRoutes.SDK_APP_ID.toInt()
        WmImInitTask().run()
        PictureSelectInitTask().run()
    }

    fun loginIm(accountId: String) {
        startIm()
        WmImSDK.loginIm()
        BaseTestSupport.await { V2TIMManager.getInstance().loginUser == accountId }
    }
}
