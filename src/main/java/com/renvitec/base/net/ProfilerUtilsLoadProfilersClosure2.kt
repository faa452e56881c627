/*
 * Success callback for the profile configuration request. It stores the received page URL map in
 * ProfilerUtils.urls and logs its size. In debug builds it then re-applies the server profile that
 * matches ProfilerUtils.currentProfiler in the map given at construction.
 */
package com.renvitec.base.net

import com.blankj.utilcode.util.AppUtils
import com.renvitec.base.net.user.ProfilerInfo
import com.renvitec.base.util.XLog2

internal class ProfilerUtilsLoadProfilersClosure2(private val profilerMap: Map<String, ProfilerInfo>):(Map<String, String>) ->Unit {
    override fun invoke(pageUrls: Map<String, String>) {
        //设置全局URL配置
        ProfilerUtils.urls = pageUrls
        XLog2.debugWithTag(
            "ProfilerUtils",
            "当前服务器别名：" + ProfilerUtils.currentProfiler + "| pages中配置的h5变量个数:" + ProfilerUtils.urls!!.size
        )
        //按当前服务器别名切换到对应的服务器配置
        if (AppUtils.isAppDebug()) {
            val profilerInfo = profilerMap[ProfilerUtils.currentProfiler]
            // An alias with no entry in the map leaves the current profile unchanged.
            if (profilerInfo != null) {
                ProfilerUtils.setCurrentProfiler(profilerInfo)
            }
        }
    }
}
