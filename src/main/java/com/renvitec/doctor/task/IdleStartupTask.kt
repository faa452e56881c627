/*
 * A launch task whose run does nothing, flagged for the main thread and the main process only.
 */
package com.renvitec.doctor.task

import com.renvitec.frame.launchstarter.callback.LaunchTask

/**
 * 空启动任务，不执行任何逻辑。
 */
class IdleStartupTask : LaunchTask() {

    override fun run() {}

    override fun runOnMainThread(): Boolean = true

    override fun onlyMainProcess(): Boolean = true
}
