package com.renvitec.doctor.task

import com.bugtags.library.Bugtags
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.frame.launchstarter.callback.LaunchTask

/**
 * Bug 反馈 SDK 初始化 (after consent): started without the shake-to-report entry.
 */
class BugtagsInitTask : LaunchTask() {

    override fun run() {
        // With no invocation event, the SDK shows no report entry of its own.
        Bugtags.start(BaseApplication.instance, Bugtags.BTGInvocationEventNone)
    }

    override fun runOnMainThread(): Boolean = true

    override fun onlyMainProcess(): Boolean = true
}
