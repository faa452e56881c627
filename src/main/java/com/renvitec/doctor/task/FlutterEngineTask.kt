/*
 * Launch task that initializes the Flutter engine through FlutterBridge with the application
 * instance, then logs completion; it is flagged for the main thread and the main process only.
 */
package com.renvitec.doctor.task

import com.renvitec.base.util.XLog2
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.framework.FlutterBridge
import com.renvitec.frame.launchstarter.callback.LaunchTask

/**
 * FlutterBridge初始化
 */
class FlutterEngineTask : LaunchTask() {
    override fun run() {
        FlutterBridge.initEngine(BaseApplication.getInstance())
        XLog2.debug("AliFlutterEngine 初始化完毕!!!")
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }
}
