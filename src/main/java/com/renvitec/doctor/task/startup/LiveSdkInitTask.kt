/*
 * Launch task that configures the live-streaming SDK by reading a licence key and a licence URL
 * from string resources and registering them with TXLiveBase.
 */
package com.renvitec.doctor.task.startup

import com.blankj.utilcode.util.Utils
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.frame.launchstarter.callback.LaunchTask
import com.tencent.rtmp.TXLiveBase

class LiveSdkInitTask : LaunchTask() {
    override fun run() {
        val application = Utils.getApp()
        // 直播sdk初始化
        val liveKey = application.resources.getString(R.string.multi_product_live_key)
        val liveKeyUrl = application.resources.getString(R.string.multi_product_live_licence_url)
        // Only a masked placeholder is logged here, not the key value.
        XLog2.debugWithTag("BaseApplication", "直播sdk, key=***")
        // setLicence takes the context, then the URL, then the key.
        TXLiveBase.getInstance().setLicence(application, liveKeyUrl, liveKey)
        TXLiveBase.setConsoleEnabled(false)

    }
}
