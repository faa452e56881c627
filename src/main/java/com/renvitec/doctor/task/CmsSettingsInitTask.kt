package com.renvitec.doctor.task

import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.frame.launchstarter.callback.LaunchTask
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder

/**
 * 后台配置: the H5 page addresses (ProfilerUtils) and the app's CMS settings (one-click login,
 * live licence, logos) for OneLoginConfig; a failed fetch falls back to the settings last kept.
 */
class CmsSettingsInitTask : LaunchTask() {

    override fun run() {
        // The page addresses load first and do not wait for the settings request.
        ProfilerUtils.loadProfilers()
        // Both outcomes end in OneLoginConfig.init(), so one-click login starts whether the fetch
        // succeeds or fails.
        httpGet<Cms>(
            "/api/cms/doctor_app/settings".toPlatform2Url(),
            JobManagerHolder.createGlobalTracker(),
            isHttpError = {
                OneLoginConfig.loadConfig(null)
                OneLoginConfig.init()
                true
            },
            onDataBack = {
                OneLoginConfig.loadConfig(it)
                // a consent given before the settings arrived started nothing yet
                OneLoginConfig.init()
            }
        )
    }

    /**
     * The request needs the network stack, so this task waits for NetworkInitTask.
     */
    override fun dependencies(): List<Class<out LaunchTask>> = listOf(ApplicationInitTask::class.java, NetworkInitTask::class.java)

    override fun onlyMainProcess(): Boolean = true
}
