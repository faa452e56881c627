package com.renvitec.doctor.task

import cn.org.bjca.sdk.core.inner.values.CertEnvType
import cn.org.bjca.sdk.core.kit.BJCASDK
import cn.org.bjca.sdk.core.values.EnvType
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.frame.launchstarter.callback.LaunchTask

/**
 * 医网信(CA)初始化: the certificate service of the current environment (production's for
 * production, the integration service otherwise) and the doctor's certificate kind.
 */
class BjcaInitTask : LaunchTask() {

    override fun run() {
        val sdk = BJCASDK.getInstance()
        // Only the exact profile name "production" picks the public service. Any other name, or
        // none, gets the integration service.
        sdk.setServerUrl(if ("production" == ProfilerUtils.currentProfiler) EnvType.PUBLIC else EnvType.INTEGRATE)
        sdk.initCertEnvType(CertEnvType.DOCTOR)
    }

    /**
     * Runs after ApplicationInitTask, and only in the main process.
     */
    override fun dependencies(): List<Class<out LaunchTask>> = listOf(ApplicationInitTask::class.java)

    override fun onlyMainProcess(): Boolean = true
}
