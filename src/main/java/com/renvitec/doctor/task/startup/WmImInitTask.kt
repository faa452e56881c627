/*
 * Launch task that initializes WmImSDK and then WmImLoader, giving the loader a map whose "ignore"
 * entry is a ForegroundAppChecker filter. It returns true from waitOnMainThread, and
 * PictureSelectInitTask lists it as a dependency.
 */
package com.renvitec.doctor.task.startup

import android.app.Activity
import android.util.ArrayMap
import com.blankj.utilcode.util.Utils
import com.ixsavan.wemay.lib.wmim_kit.base.appChecker.ForegroundAppChecker
import com.renvitec.doctor.third.wmim.WmImLoader
import com.renvitec.doctor.third.wmim.WmImSDK
import com.renvitec.frame.launchstarter.callback.LaunchTask

class WmImInitTask : LaunchTask() {
    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        val application = Utils.getApp()
        // SDK 初始化
        WmImSDK.init(application)
        val ignoreFilterMap: MutableMap<String, Any> = ArrayMap()
        ignoreFilterMap["ignore"] = ForegroundAppChecker.IgnoreFilter { activity: Activity, isFirstOpen: Boolean -> isIgnoredActivity(activity, isFirstOpen) }
        // The loader starts only after WmImSDK.init, and the filter it receives answers false for
        // every activity, so no activity is excluded.
        WmImLoader.init(Utils.getApp(), ignoreFilterMap)
    }

    companion object {
        private fun isIgnoredActivity(activity: Activity, isFirstOpen: Boolean): Boolean {
            // 不忽略任何 Activity
            return false
        }
    }
}
