/*
 * Launch task that initializes push messaging by passing the application to PushHelper.initPush.
 */
package com.renvitec.doctor.task.startup

import com.blankj.utilcode.util.Utils
import com.renvitec.doctor.third.push.PushHelper
import com.renvitec.frame.launchstarter.callback.LaunchTask

class PushInitTask : LaunchTask() {
    override fun run() {
        PushHelper.initPush(Utils.getApp())
    }
}
