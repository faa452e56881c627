package com.renvitec.doctor.task

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.scheme.SchemeRouteRegistry
import com.renvitec.frame.launchstarter.callback.LaunchTask

/**
 * 应用基础初始化: the utilities' application, the activity stack, the environment file
 * (base_url.json) and the app's link handlers; on the main thread before the first screen opens.
 */
class ApplicationInitTask(private val application: Application) : LaunchTask() {

    override fun run() {
        Utils.init(application)
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance())
        ProfilerUtils.setAsset(application.assets)
        SchemeRouteRegistry.registerAll()
    }

    override fun runOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = true

    override fun onlyMainProcess(): Boolean = true
}
