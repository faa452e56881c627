/*
 * Launch task that initializes LogSettings with the application and false, and reports a priority
 * of -2 to the launch framework.
 */
package com.renvitec.doctor.task.startup

import com.blankj.utilcode.util.Utils
import com.ixsavan.wemay.base.log.LogSettings
import com.renvitec.frame.launchstarter.callback.LaunchTask

class LogInitTask : LaunchTask() {
    override fun run() {
        LogSettings.init(Utils.getApp(), false)
    }

    override fun priority(): Int {
        return -2
    }
}
