/*
 * Launch task that initializes LaunchStats with the application and returns true from
 * runOnMainThread.
 */
package com.renvitec.doctor.task.startup

import com.blankj.utilcode.util.Utils
import com.renvitec.doctor.analytics.LaunchStats
import com.renvitec.frame.launchstarter.callback.LaunchTask

class ThirdPartySdkInitTask : LaunchTask() {
    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        LaunchStats.init(Utils.getApp())
    }
}
