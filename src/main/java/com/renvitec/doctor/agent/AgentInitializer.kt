/*
 * Starts the TelneRex logging agent and feeds it app, user and device details through a private
 * AgentProvider. init hands the manager an AgentConfig that holds only the Application. Each
 * getter reads its source when it is called, so the user id, token and network type reflect the
 * state at that moment. Project id, union id, version and debug mode are fixed values.
 */
package com.renvitec.doctor.agent

import android.app.Activity
import android.app.Application
import com.ixsavan.lib.wmagent.TelneRexAgentManager
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.util.DeviceUtil
import com.renvitec.doctor.mvvm.app.App
import com.renvitec.doctor.utils.NetworkManager

/**
 * 初始化日志Agent
 */
object AgentInitializer {
    fun init(application: Application) {
        TelneRexAgentManager.init(AgentConfig(application))
    }

    /**
     * Every getter is read by TelneRexAgentManager. Returning null from the nullable ones means the
     * field has no value.
     */
    private class AgentConfig(private val application: Application) : TelneRexAgentManager.AgentProvider {
        override fun getProjectId(): String = "2"

        override fun getActivity(): Activity? = null

        override fun getApplication(): Application = application

        override fun getChannelId(): String = DeviceUtil.getAppMetaData(App.getContext(), "UMENG_CHANNEL")

        /**
         * Only an exact, case-sensitive match of "production" or "pre" picks the formal host. Any
         * other profiler value gets the test host.
         */
        override fun getBaseUrl(): String {
            val currentProfiler = ProfilerUtils.currentProfiler
            // 仅 production 和 pre 环境上报到正式日志服务
            return if ("production" != currentProfiler && "pre" != currentProfiler) "https://testlog.logs.example/" else "https://listen.logs.example/"
        }

        /**
         * Returns an empty string when there is no current user or the user has no id.
         */
        override fun getUid(): String = UserSession.currentUser?.userId?.toString() ?: ""

        override fun getUnionId(): String = "0"

        override fun getToken(): String = AppSessionManager.getToken()

        /**
         * Every lowercase and uppercase v is removed, so a version such as "v2.78.1" is reported
         * as "2.78.1".
         */
        override fun getAppVersion(): String = "v2.78.1".replace("v", "").replace("V", "")

        override fun getAreaId(): String? = null

        /**
         * A type of zero or below returns null. The codes 10, 4, 3 and 2 map to named labels, and
         * any other positive code, for example 1 or 7, falls through to "5G".
         */
        override fun getNetwork(): String? {
            val type = NetworkManager.getInstance().getNetworkType()
            if (type <= 0) {
                return null
            }
            return when (type) {
                10 -> "wifi"
                4 -> "4G"   //4G
                3 -> "3G"   //3G
                2 -> "2G"   //2G
                else -> "5G" //5G
            }
        }

        override fun getDomain(): String = application.packageName

        override fun getUserAgent(): String? = null

        override fun isDebug(): Boolean = false
    }
}
