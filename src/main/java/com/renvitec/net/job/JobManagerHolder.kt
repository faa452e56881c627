/*
 * Each call builds a fresh JobManager labelled with a fixed domain.
 */
package com.renvitec.net.job

/**
 * 任务协程管理器工厂
 */
object JobManagerHolder {

    fun createGlobalTracker(): JobTracker {
        val manager = JobManager()
        manager.domain = "全局域"
        return manager
    }
}
