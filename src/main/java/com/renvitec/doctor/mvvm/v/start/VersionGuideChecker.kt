/*
 * Decides whether the start guide should appear by comparing a saved version number with the
 * installed version code and a guide version parsed from a string resource, and saves the guide
 * version whenever it answers yes.
 */
package com.renvitec.doctor.mvvm.v.start

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils
import com.renvitec.base.net.AppScope
import com.renvitec.doctor.R

/**
 * 功能描述:
 * 版本比较
 */
object VersionGuideChecker{

    fun shouldShowGuide(): Boolean {
        // 获取已保存的版本号
        val versionCodeSaved: Int = AppScope.getInt2("version_code")
        var versionCodeCur = 0
        var versionShow: Int

        try {
            val context = Utils.getApp()
            versionCodeCur = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            versionShow = Utils.getApp().getString(R.string.show_guide_version_code).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            versionShow = 0
        } catch (e: PackageManager.NameNotFoundException) {
            versionShow = 0
            e.printStackTrace()
        }

        // && binds tighter than ||, so no saved value always shows the guide; e.g. saved 5, guide
        // 7, installed 8 gives true and saves 7, and the next call then gives false.
        val showGuide = versionCodeSaved <= 0 || versionShow <= versionCodeCur &&
                versionCodeSaved < versionShow

        if (showGuide) {
            AppScope.putValue("version_code", versionShow)
        }
        return showGuide
    }
}
