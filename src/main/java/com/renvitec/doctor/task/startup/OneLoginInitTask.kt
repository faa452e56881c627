/*
 * Launch task that reads the ONELOGIN_APPID manifest meta-data and passes it to OneLoginSDK.init2,
 * returning true from waitOnMainThread.
 */
package com.renvitec.doctor.task.startup

import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.utils.OneLoginSDK
import com.renvitec.frame.launchstarter.callback.LaunchTask

class OneLoginInitTask : LaunchTask() {
    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        // The value is declared nullable, so init2 may receive null.
        val appid: String? = AppUtils.getMetaDataString(BaseApplication.getInstance(), "ONELOGIN_APPID")
        OneLoginSDK.init2(appid)
    }
}
