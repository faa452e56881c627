/*
 * Builds the DoKit developer panel with eleven of the app's own kits, and only in debuggable
 * builds. Release builds return before anything is created, and disableUpload keeps the panel from
 * sending data to DoKit's platform.
 */
package com.renvitec.doctor.task

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.didichuxing.doraemonkit.DoKit
import com.renvitec.doctor.utils.doraemon.ActivityStackKit
import com.renvitec.doctor.utils.doraemon.CopyTokenKit
import com.renvitec.doctor.utils.doraemon.DynamicDevKit
import com.renvitec.doctor.utils.doraemon.EnvPortalKit
import com.renvitec.doctor.utils.doraemon.EnvSwitchKit
import com.renvitec.doctor.utils.doraemon.FinanceAddFeeKit
import com.renvitec.doctor.utils.doraemon.HonghuDevKit
import com.renvitec.doctor.utils.doraemon.NetMonitorKit
import com.renvitec.doctor.utils.doraemon.OnlineDiagnoseKit
import com.renvitec.doctor.utils.doraemon.QrScanKit
import com.renvitec.doctor.utils.doraemon.WebUrlKit
import com.renvitec.frame.launchstarter.callback.LaunchTask

/**
 * 开发者工具: debuggable builds start DoKit with the app's own kits (its panel opens from the floating icon);
 * nothing is uploaded to DoKit's platform.
 */
class DoKitInitTask(private val application: Application) : LaunchTask() {

    override fun run() {
        // isAppDebug reads the installed app's debuggable flag, so a release build skips the whole
        // builder chain.
        if (!AppUtils.isAppDebug()) return
        DoKit.Builder(application)
            .disableUpload()
            .customKits(
                listOf(
                    EnvSwitchKit(), HonghuDevKit(), NetMonitorKit(), OnlineDiagnoseKit(), FinanceAddFeeKit(), QrScanKit(),
                    WebUrlKit(), CopyTokenKit(), ActivityStackKit(), EnvPortalKit(), DynamicDevKit()
                )
            )
            .build()
    }

    override fun runOnMainThread(): Boolean = true

    override fun onlyMainProcess(): Boolean = true
}
